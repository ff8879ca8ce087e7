/*
 * Innermost success closure: run passes the completion in args[0] to
 * DeleteCascadeCompletion.doSuccess and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCascadeCompletionSuccessClosure extends AroundClosure {
    public DeleteCascadeCompletionSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteCascadeCompletion.doSuccess((DeleteCascadeCompletion)args[0]);
        return null;
    }
}
