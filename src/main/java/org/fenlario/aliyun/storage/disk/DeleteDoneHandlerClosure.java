/*
 * Lets AsyncBackupAspect's advice resume DeleteDoneHandler.handle: run passes args[0] as the
 * handler and state[1] as the flow data to handleInner.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteDoneHandlerClosure extends AroundClosure {
    public DeleteDoneHandlerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteDoneHandler.handleInner((DeleteDoneHandler)args[0],(Map)state[1]);
        return null;
    }
}
