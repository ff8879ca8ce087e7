package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure that runs the single-call guarded fail body with the saved error
public class DeleteCheckCompletionAsyncFailClosure extends AroundClosure {
    public DeleteCheckCompletionAsyncFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error is taken from saved state index 1, which DeleteCheckCompletion.fail sets, and
        // is passed on to the guarded fail body.
        DeleteCheckCompletion.doFailWrapped(((DeleteCheckCompletion) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
