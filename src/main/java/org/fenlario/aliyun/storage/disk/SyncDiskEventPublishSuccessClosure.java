/*
 * Innermost success closure: when the single-call advice proceeds, run calls publishSuccess with
 * the completion at index 0, publishing the event.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncDiskEventPublishSuccessClosure extends AroundClosure {
    public SyncDiskEventPublishSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskEventCompletion.publishSuccess((SyncDiskEventCompletion) state[0]);
        return null;
    }
}
