/*
 * When the delete-database flow fails, this handler attaches the error code to the captured event
 * and publishes it on the outer bus, so the caller still gets a reply. `handle` applies the
 * thread-context before advice. It then packs the handler, error code and data into
 * `BackupToAliyunBase$8$AjcClosure1` for the async-backup around advice. The advice proceeds into
 * `handle_aroundBody0`.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.backup.APIDeleteBackupDatabaseInPublicEvent;

class BackupToAliyunBase$8 extends FlowErrorHandler {
    
	final BackupToAliyunBase outer;
	
	private final APIDeleteBackupDatabaseInPublicEvent evt;
	
	BackupToAliyunBase$8(BackupToAliyunBase outer, AsyncBackup backup, AsyncBackup[] backups,
			APIDeleteBackupDatabaseInPublicEvent evt) {
		super(backup, backups);
		this.outer = outer;
		this.evt = evt;
		// Applied last, after both fields are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the body runs inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The order must match the closure's reads, ErrorCode at index 1 and Map at index 2, or
        // its casts fail.
        Object[] args = new Object[]{this, errCode, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this,
                new BackupToAliyunBase$8$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$8 self, ErrorCode errCode, Map data) {
        // The error is set before the publish so the event leaves carrying the failure.
        self.evt.setError(errCode);
        self.outer.bus.publish(self.evt);
    }
    
}
