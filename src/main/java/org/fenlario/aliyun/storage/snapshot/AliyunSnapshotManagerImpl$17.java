/*
 * Done handler for the snapshot remote-deletion flow: once the flow finishes, it starts a
 * deletion.cleanup cascade for the same issuer and context and then publishes the reply event.
 * handle() sets the thread context, then runs the body inside the async-backup around advice
 * through AjcClosure1.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunSnapshotManagerImpl$17 extends FlowDoneHandler {
	AliyunSnapshotManagerImpl$17(final AliyunSnapshotManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, String issuer, List ctx, APIDeleteAliyunSnapshotFromRemoteEvent evt) {
        super(backup, backups);
		this.outer = outer;
		this.issuer = issuer;
		this.ctx = ctx;
		this.evt = evt;
		// Runs the thread-context aspect's after-construction advice once issuer, ctx, evt and
		// outer are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
	
	public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // the body runs through the async-backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunSnapshotManagerImpl$17$AjcClosure1(args));
    }
    
    static final void handle_aroundBody0(AliyunSnapshotManagerImpl$17 ajc$this, Map data) {
        // The cleanup cascade gets a NopeCompletion with an empty backup array, and its outcome
        // does not affect the event: publishing follows as soon as asyncCascade returns.
        ajc$this.outer.casf.asyncCascade("deletion.cleanup", ajc$this.issuer, ajc$this.ctx, new NopeCompletion(new AsyncBackup[0]));
        ajc$this.outer.bus.publish(ajc$this.evt);
    }
    private final APIDeleteAliyunSnapshotFromRemoteEvent evt;
	private final List ctx;
	private final String issuer;
	final AliyunSnapshotManagerImpl outer;
}
