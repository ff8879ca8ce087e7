/*
 * Innermost success closure: when the single-call advice proceeds, run calls triggerNext with the
 * completion at index 0, which advances the flow.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteTriggerNextClosure extends AroundClosure {
    public DeleteTriggerNextClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        DeleteTriggerCompletion.triggerNext((DeleteTriggerCompletion) state[0]);
        return null;
    }
}
