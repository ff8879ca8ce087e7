/*
 * Lets around advice resume a DeleteCheckCompletion's success path: run casts args[0] back to that
 * completion, calls doSuccessWrapped on it and returns null, since success yields no value.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure that runs the single-call guarded success body
public class DeleteCheckCompletionAsyncSuccessClosure extends AroundClosure {
    public DeleteCheckCompletionAsyncSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DeleteCheckCompletion.doSuccessWrapped(((DeleteCheckCompletion) args[0]));
        return null;
    }
}
