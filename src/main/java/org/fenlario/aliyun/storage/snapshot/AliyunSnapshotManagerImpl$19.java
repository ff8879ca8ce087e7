/*
 * Completion that answers an inner sync snapshot message: on success it sends the prepared reply
 * as is, and on failure it first sets the error code on that reply and then sends it. Both paths
 * send the reply through the bus held by the outer manager. Each callback sets the thread context,
 * then passes through the async-backup around advice and, inside it, the single-call advice before
 * the static body runs. The closures carry the completion at index 0 and, for failure, the error
 * code at index 1.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerMsg;
import org.fenlario.header.aliyun.storage.snapshot.SyncAliyunSnapshotInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$19 extends Completion {
	
	AliyunSnapshotManagerImpl$19(AliyunSnapshotManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, SyncAliyunSnapshotInnerMsg msg, SyncAliyunSnapshotInnerReply reply) {
		super(backup, backups);
		this.outer = outer;
		this.msg = msg;
		this.reply = reply;
		// The after-construction thread-context advice runs on the completion once msg and reply
		// are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // the body runs through the async-backup aspect, then the single-call aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunSnapshotManagerImpl$19$AjcClosure3(args));
	}

    /**
     * Reached from the async-backup advice through AjcClosure3, it adds the single-call advice
     * around the body, which is entered through AjcClosure1.
     */
    static final void success_aroundBody2(AliyunSnapshotManagerImpl$19 ajc$this) {
        Object[] args = new Object[1];
        args[0] = ajc$this;
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunSnapshotManagerImpl$19$AjcClosure1(args));
    }

    static final void success_aroundBody0(AliyunSnapshotManagerImpl$19 ajc$this) {
        // The reply object is sent unchanged, so whatever was set on it before this completion was
        // called is what goes out.
        ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);

    }
	
	@Override
	public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunSnapshotManagerImpl$19$AjcClosure7(args));

	}
	
    static final void fail_aroundBody6(AliyunSnapshotManagerImpl$19 ajc$this, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunSnapshotManagerImpl$19$AjcClosure5(args));
    }
    
    static final void fail_aroundBody4(AliyunSnapshotManagerImpl$19 ajc$this, ErrorCode errorCode) {
        // The error is set on the same reply object before sending, so that reply carries the
        // failure; success and failure both end in bus.reply with this msg.
        ajc$this.reply.setError(errorCode);
        ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
    }
	final AliyunSnapshotManagerImpl outer;
	private final SyncAliyunSnapshotInnerMsg msg;
	private final SyncAliyunSnapshotInnerReply reply;
}
