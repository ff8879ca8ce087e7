/*
 * Error handler for the snapshot remote-deletion flow: when a step fails, it puts the error code
 * on the reply event and publishes that event. handle() sets the thread context, then runs the
 * body inside the async-backup around advice through AjcClosure1, which carries the handler, the
 * error code and the data map.
 */
package org.fenlario.aliyun.storage.snapshot;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.snapshot.APIDeleteAliyunSnapshotFromRemoteEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunSnapshotManagerImpl$18 extends FlowErrorHandler {
    AliyunSnapshotManagerImpl$18(final AliyunSnapshotManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteAliyunSnapshotFromRemoteEvent evt) {
        super(backup, backups);
        this.outer = outer;
        this.evt = evt;
        // The after-construction thread-context advice runs only once evt and outer are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // the body runs through the async-backup aspect
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new AliyunSnapshotManagerImpl$18$AjcClosure1(args));

    }
    
    static final void handle_aroundBody0(AliyunSnapshotManagerImpl$18 ajc$this, ErrorCode errCode, Map data) {
        // The error is set before publishing so that the published event carries it; swapping
        // these two lines would publish the event without the error.
        ajc$this.evt.setError(errCode);
        ajc$this.outer.bus.publish(ajc$this.evt);
    }
    private final APIDeleteAliyunSnapshotFromRemoteEvent evt;
	final AliyunSnapshotManagerImpl outer;
}
