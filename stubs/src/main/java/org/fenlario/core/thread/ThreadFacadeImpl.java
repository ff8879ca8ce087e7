// Stand-in for the management server the plug-in runs in: its thread pool, with chain and sync tasks.
package org.fenlario.core.thread;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ThreadFacadeImpl implements ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacadeImpl.class);

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "host-worker");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Queue<ChainTask>> chains = new HashMap<>();
    private final Map<String, Semaphore> levels = new HashMap<>();

    @Override
    public void chainSubmit(ChainTask task) {
        String signature = task.getSyncSignature();
        synchronized (chains) {
            Queue<ChainTask> queue = chains.get(signature);
            if (queue != null) {
                queue.add(task);
                return;
            }
            chains.put(signature, new ArrayDeque<>());
        }
        runChainTask(signature, task);
    }

    private void runChainTask(String signature, ChainTask task) {
        AtomicBoolean called = new AtomicBoolean();
        SyncTaskChain chain = () -> {
            if (called.compareAndSet(false, true)) {
                nextChainTask(signature);
            }
        };
        pool.submit(() -> {
            try {
                task.run(chain);
            } catch (RuntimeException e) {
                logger.warn(String.format("chain task[%s] threw: %s", task.getName(), e));
                chain.next();
            }
        });
    }

    private void nextChainTask(String signature) {
        ChainTask next;
        synchronized (chains) {
            next = chains.get(signature).poll();
            if (next == null) {
                chains.remove(signature);
                return;
            }
        }
        runChainTask(signature, next);
    }

    @Override
    public <T> Future<T> syncSubmit(SyncTask<T> task) {
        Semaphore level;
        synchronized (levels) {
            level = levels.computeIfAbsent(task.getSyncSignature(), s -> new Semaphore(Math.max(1, task.getSyncLevel())));
        }
        return pool.submit(() -> {
            level.acquire();
            try {
                return task.call();
            } finally {
                level.release();
            }
        });
    }

    /**
     * Runs work on a worker thread; the bus uses it for message handlers and callbacks.
     */
    public void execute(Runnable work) {
        pool.execute(work);
    }
}
