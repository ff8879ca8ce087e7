// Stand-in for the management server the plug-in runs in: runs one step per item, all at once or one after
// another, and calls its completion when every step is done.
package org.fenlario.core.asyncbatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class While<T> {
    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final List<T> items;
    private Do<T> step;
    private boolean oneByOne;

    public While(Collection<T> items) {
        this.items = new ArrayList<>(items);
    }

    public While<T> all(Do<T> step) {
        this.step = step;
        return this;
    }

    public While<T> each(Do<T> step) {
        this.step = step;
        this.oneByOne = true;
        return this;
    }

    public void run(NoErrorCompletion completion) {
        run(new WhileDoneCompletion() {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                completion.done();
            }
        });
    }

    public void run(WhileDoneCompletion completion) {
        ErrorCodeList errors = new ErrorCodeList();
        if (items.isEmpty()) {
            completion.done(errors);
        } else if (oneByOne) {
            runOne(0, errors, completion);
        } else {
            AtomicInteger left = new AtomicInteger(items.size());
            for (T item : items) {
                step.accept(item, once(errors, () -> {
                    if (left.decrementAndGet() == 0) {
                        completion.done(errors);
                    }
                }));
            }
        }
    }

    private void runOne(int index, ErrorCodeList errors, WhileDoneCompletion completion) {
        if (index == items.size()) {
            completion.done(errors);
            return;
        }
        step.accept(items.get(index), once(errors, () -> runOne(index + 1, errors, completion)));
    }

    /**
     * A step's completion counts once however often it is called; errors it reports are kept.
     */
    private WhileCompletion once(ErrorCodeList errors, Runnable next) {
        AtomicBoolean called = new AtomicBoolean();
        return new WhileCompletion() {
            @Override
            public void done(ErrorCodeList stepErrors) {
                if (called.compareAndSet(false, true)) {
                    synchronized (errors) {
                        errors.getCauses().addAll(stepErrors.getCauses());
                    }
                    next.run();
                }
            }
        };
    }
}
