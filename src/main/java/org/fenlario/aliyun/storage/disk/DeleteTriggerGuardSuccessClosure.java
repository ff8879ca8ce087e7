/*
 * Closure the async-backup around advice proceeds through on success: run calls guardSuccess with
 * the completion at index 0 of its argument array and returns null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteTriggerGuardSuccessClosure extends AroundClosure {
    public DeleteTriggerGuardSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        DeleteTriggerCompletion.guardSuccess((DeleteTriggerCompletion) state[0]);
        return null;
    }
}
