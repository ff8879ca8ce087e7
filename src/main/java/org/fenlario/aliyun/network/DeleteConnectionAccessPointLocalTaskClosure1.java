/*
 * Around closure for a task's AsyncBackupAspect advice. It casts args[0] to
 * DeleteConnectionAccessPointLocalTask and reads the SyncTaskChain from index 1 of its captured
 * state, then passes both to that task's static runDelete.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DeleteConnectionAccessPointLocalTaskClosure1 extends AroundClosure {
    public DeleteConnectionAccessPointLocalTaskClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        DeleteConnectionAccessPointLocalTask.runDelete(
            ((DeleteConnectionAccessPointLocalTask) args[0]), ((SyncTaskChain) state[1])
        );
        return null;
    }
}
