package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure that runs the plain fail body with the saved error
public class DeleteCascadeCompletionFailClosure extends AroundClosure {
    public DeleteCascadeCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion comes from run's args and the error from saved state index 1. The array
        // given at construction must hold the error there.
        DeleteCascadeCompletion.doFail(((DeleteCascadeCompletion) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
