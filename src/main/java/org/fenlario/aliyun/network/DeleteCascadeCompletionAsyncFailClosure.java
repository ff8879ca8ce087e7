package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure that runs the single-call guarded fail body with the saved error
public class DeleteCascadeCompletionAsyncFailClosure extends AroundClosure {
    public DeleteCascadeCompletionAsyncFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error is read from saved state index 1 and handed, with the completion from run's
        // args, to the guarded fail body.
        DeleteCascadeCompletion.doFailWrapped(((DeleteCascadeCompletion) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
