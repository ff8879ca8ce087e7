/*
 * Innermost fail closure: run passes the completion at index 0 of its argument array, and the
 * error code captured at index 1, to triggerFail.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteTriggerFailClosure extends AroundClosure {
    public DeleteTriggerFailClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        DeleteTriggerCompletion.triggerFail((DeleteTriggerCompletion) state[0], (ErrorCode) args[1]);
        return null;
    }
}
