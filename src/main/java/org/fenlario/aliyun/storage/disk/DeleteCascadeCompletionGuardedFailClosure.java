/*
 * Outer fail closure for the async-backup advice: run passes args[0] and the error code in
 * state[1] on to doFailGuarded, which adds the single-call layer.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCascadeCompletionGuardedFailClosure extends AroundClosure {
    public DeleteCascadeCompletionGuardedFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteCascadeCompletion.doFailGuarded((DeleteCascadeCompletion)args[0],(ErrorCode)state[1]);
        return null;
    }
}
