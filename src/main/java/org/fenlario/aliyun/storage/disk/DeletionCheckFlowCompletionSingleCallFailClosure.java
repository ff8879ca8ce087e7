/*
 * Continues the "deletion.check" failure path from an AspectJ around advice by calling
 * DeletionCheckFlowCompletion.failSingleCall with the completion from params[0] and the error code
 * from captured state slot 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeletionCheckFlowCompletionSingleCallFailClosure extends AroundClosure {
    public DeletionCheckFlowCompletionSingleCallFailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeletionCheckFlowCompletion.failSingleCall((DeletionCheckFlowCompletion) params[0], (ErrorCode) state[1]);
        return null;
    }
}
