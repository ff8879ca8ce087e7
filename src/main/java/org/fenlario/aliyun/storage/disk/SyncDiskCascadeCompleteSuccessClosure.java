/*
 * Innermost success closure of the cascade completion: run calls completeSuccess with the
 * completion at index 0 of its argument array.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncDiskCascadeCompleteSuccessClosure extends AroundClosure {
    public SyncDiskCascadeCompleteSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskCascadeCompletion.completeSuccess((SyncDiskCascadeCompletion) state[0]);
        return null;
    }
}
