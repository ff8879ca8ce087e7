/*
 * Lets around advice resume the innermost success step of a DeleteCheckCompletion: run casts
 * args[0] back to it, calls doSuccess and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure that runs the plain success body
public class DeleteCheckCompletionSuccessClosure extends AroundClosure {
    public DeleteCheckCompletionSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        DeleteCheckCompletion.doSuccess(((DeleteCheckCompletion) args[0]));
        return null;
    }
}
