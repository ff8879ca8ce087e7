/*
 * Lets AsyncBackupAspect's advice resume DeleteErrorHandler.handle: run passes args[0] as the
 * handler, plus the error code from state[1] and data from state[2].
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteErrorHandlerClosure extends AroundClosure {
    public DeleteErrorHandlerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteErrorHandler.handleInner((DeleteErrorHandler)args[0],(ErrorCode)state[1],(Map)state[2]);
        return null;
    }
}
