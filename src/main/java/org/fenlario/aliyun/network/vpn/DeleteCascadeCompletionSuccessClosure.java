package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for DeleteCascadeCompletion.success: run calls doSuccess with the completion from its
 * args, which enters CompletionSingleCallAspect's around advice.
 */
public class DeleteCascadeCompletionSuccessClosure extends AroundClosure {
    public DeleteCascadeCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        DeleteCascadeCompletion.doSuccess((DeleteCascadeCompletion) args[0]);
        return null;
    }
}
