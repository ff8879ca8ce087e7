/*
 * Completion passed to the cascade that the deletion flow step starts: on success it moves the
 * flow trigger to its next step, and on failure it fails the trigger with the error code. Each
 * callback first sets the thread context, then runs through two nested AspectJ around advices,
 * async-backup on the outside and single-call inside, before the innermost static body touches the
 * trigger. The closures carry the completion at index 0 and, for failure, the error code at index
 * 1.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$16$1 extends Completion { 	
	AliyunSnapshotManagerImpl$16$1(final AliyunSnapshotManagerImpl$16 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger trigger) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		// Runs the thread-context aspect's after-construction advice on the fully built
		// completion, after trigger and outer are set; the before-advice in success() and fail()
		// runs against this same object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	@Override
	public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // the body runs through the async-backup aspect, then the single-call aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new AliyunSnapshotManagerImpl$16$1$AjcClosure3(args));
    }

    /**
     * Middle layer: reached from the async-backup advice through AjcClosure3, it wraps the real
     * body in the single-call advice through AjcClosure1.
     */
    static final void success_aroundBody2(AliyunSnapshotManagerImpl$16$1 ajc$this) {
        Object[] args = new Object[1];
        args[0] = ajc$this;
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new AliyunSnapshotManagerImpl$16$1$AjcClosure1(args));
    }
    
    static final void success_aroundBody0(AliyunSnapshotManagerImpl$16$1 ajc$this) {
        ajc$this.trigger.next();
    }
    
	@Override
	public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new AliyunSnapshotManagerImpl$16$1$AjcClosure7(args));
	}

    static final void fail_aroundBody6(AliyunSnapshotManagerImpl$16$1 ajc$this, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new AliyunSnapshotManagerImpl$16$1$AjcClosure5(args));
    }
    
    static final void fail_aroundBody4(AliyunSnapshotManagerImpl$16$1 ajc$this, ErrorCode errorCode) {
        // Innermost failure body, reached through AjcClosure7, fail_aroundBody6 and AjcClosure5;
        // it passes the error code unchanged to the flow trigger.
        ajc$this.trigger.fail(errorCode);
    }
    private final FlowTrigger trigger;
    final AliyunSnapshotManagerImpl$16 outer;
}
