/*
 * Final link of the success path: when the single-call advice proceeds, run calls
 * successTriggerNext, which advances the workflow trigger.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class DeletionCheckFlowCompletionTriggerNextClosure extends AroundClosure {
    public DeletionCheckFlowCompletionTriggerNextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] state = this.state;
        DeletionCheckFlowCompletion.successTriggerNext((DeletionCheckFlowCompletion) params[0]);
        return null;
    }
}
