// Stand-in for the management server the plug-in runs in: calls a completion after a number of acks.
package org.fenlario.header.core;

import java.util.concurrent.atomic.AtomicInteger;

public class AsyncLatch {
    private final AtomicInteger count;
    private final NoErrorCompletion completion;

    public AsyncLatch(int count, NoErrorCompletion completion) {
        this.count = new AtomicInteger(count);
        this.completion = completion;
        if (count <= 0) {
            completion.done();
        }
    }

    public void ack() {
        if (count.decrementAndGet() == 0) {
            completion.done();
        }
    }
}
