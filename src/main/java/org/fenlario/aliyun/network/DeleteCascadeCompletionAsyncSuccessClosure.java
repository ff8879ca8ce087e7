/*
 * Lets around advice resume a DeleteCascadeCompletion's success path: run casts args[0] back to
 * that completion, calls doSuccessWrapped on it and returns null, since success yields no value.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure that runs the single-call guarded success body
public class DeleteCascadeCompletionAsyncSuccessClosure extends AroundClosure {
    public DeleteCascadeCompletionAsyncSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DeleteCascadeCompletion.doSuccessWrapped(((DeleteCascadeCompletion) args[0]));
        return null;
    }
}
