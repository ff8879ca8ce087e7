/*
 * Lets an AspectJ around advice continue the failure path by calling
 * DeleteFromMyselfFlowCompletion.failSingleCall with the completion from params[0] and the error
 * code from slot 1 of the array given at construction.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteFromMyselfFlowCompletionSingleCallFailClosure extends AroundClosure {
    public DeleteFromMyselfFlowCompletionSingleCallFailClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeleteFromMyselfFlowCompletion.failSingleCall((DeleteFromMyselfFlowCompletion) params[0], (ErrorCode) state[1]);
        return null;
    }
}
