/*
 * Closure the async-backup around advice proceeds through on success: run calls guardSuccess with
 * the completion at index 0 of its argument array.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncDiskEventGuardSuccessClosure extends AroundClosure {
    public SyncDiskEventGuardSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        SyncDiskEventCompletion.guardSuccess((SyncDiskEventCompletion) state[0]);
        return null;
    }
}
