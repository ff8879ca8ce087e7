/*
 * Innermost fail closure: run gives the completion in args[0] and the error code in state[1] to
 * DeleteCascadeCompletion.doFail, and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCascadeCompletionFailClosure extends AroundClosure {
    public DeleteCascadeCompletionFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteCascadeCompletion.doFail((DeleteCascadeCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
