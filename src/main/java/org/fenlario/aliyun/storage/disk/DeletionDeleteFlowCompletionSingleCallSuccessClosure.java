/*
 * Continues the success path from an AspectJ around advice by calling
 * DeletionDeleteFlowCompletion.successSingleCall with the completion in params[0]; run always
 * returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class DeletionDeleteFlowCompletionSingleCallSuccessClosure extends AroundClosure {
    public DeletionDeleteFlowCompletionSingleCallSuccessClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeletionDeleteFlowCompletion.successSingleCall((DeletionDeleteFlowCompletion) params[0]);
        return null;
    }
}
