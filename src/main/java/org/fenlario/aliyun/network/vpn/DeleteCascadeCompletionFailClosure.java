package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure for DeleteCascadeCompletion.fail: run calls doFail with the completion from its args and
 * the ErrorCode saved at state[1].
 */
public class DeleteCascadeCompletionFailClosure extends AroundClosure {
    public DeleteCascadeCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        DeleteCascadeCompletion.doFail((DeleteCascadeCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
