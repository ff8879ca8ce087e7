/*
 * Around closure for the task's AsyncBackupAspect advice. It casts args[0] to
 * DeleteRouterInterfaceLocalTask and takes the SyncTaskChain from index 1 of the state built in
 * run(), then calls runDelete.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DeleteRouterInterfaceLocalTaskClosure1 extends AroundClosure {
    public DeleteRouterInterfaceLocalTaskClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        DeleteRouterInterfaceLocalTask.runDelete(
            ((DeleteRouterInterfaceLocalTask) args[0]), ((SyncTaskChain) state[1])
        );
        return null;
    }
}
