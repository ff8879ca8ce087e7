package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Innermost failure closure: run hands the completion from its args and the ErrorCode at state[1]
 * to doFailNext, which fails the flow trigger.
 */
public class DeleteCascadeCompletionFailNextClosure extends AroundClosure {
    public DeleteCascadeCompletionFailNextClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        DeleteCascadeCompletion.doFailNext((DeleteCascadeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
