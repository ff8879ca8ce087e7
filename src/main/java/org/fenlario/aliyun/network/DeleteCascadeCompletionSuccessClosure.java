/*
 * Lets around advice resume the innermost success step of a DeleteCascadeCompletion: run casts
 * args[0] back to the completion, calls doSuccess and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure that runs the plain success body
public class DeleteCascadeCompletionSuccessClosure extends AroundClosure {
    public DeleteCascadeCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DeleteCascadeCompletion.doSuccess(((DeleteCascadeCompletion) args[0]));
        return null;
    }
}
