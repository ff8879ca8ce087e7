package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure that runs the plain fail body with the saved error
public class DeleteCheckCompletionFailClosure extends AroundClosure {
    public DeleteCheckCompletionFailClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The error comes from saved state index 1, which DeleteCheckCompletion.doFailWrapped
        // fills.
        DeleteCheckCompletion.doFail(((DeleteCheckCompletion) args[0]), ((ErrorCode) state[1]));
        return null;
    }
}
