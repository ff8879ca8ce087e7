/*
 * Final link of the failure path: run calls failTrigger with the completion from params[0] and the
 * error code from captured state slot 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeletionDeleteFlowCompletionTriggerFailClosure extends AroundClosure {
    public DeletionDeleteFlowCompletionTriggerFailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeletionDeleteFlowCompletion.failTrigger((DeletionDeleteFlowCompletion) params[0], (ErrorCode) state[1]);
        return null;
    }
}
