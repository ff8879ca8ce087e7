package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost success closure: run calls doSuccessNext with the completion taken from its args,
 * which calls next() on the flow trigger.
 */
public class DeleteCascadeCompletionNextClosure extends AroundClosure {
    public DeleteCascadeCompletionNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        DeleteCascadeCompletion.doSuccessNext((DeleteCascadeCompletion) args[0]);
        return null;
    }
}
