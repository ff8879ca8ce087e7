/*
 * Relays the result of the deletion cascade started after a snapshot sync to the sync's
 * completion, passing success through and failures with their error code. The sync therefore
 * finishes only once that cascade has ended.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SyncRemoteSnapshotCompletion extends Completion {
	public SyncRemoteSnapshotCompletion(SyncRemoteSnapshotCallBack outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
    }

    private final SyncRemoteSnapshotCallBack outer;
    private final Completion completion;

    @Override
    public void success() {
        completion.success();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
    }
}
