/*
 * Publishes the captured delete-database event on the outer bus once the flow completes, ignoring
 * the flow data. The constructor stores the outer instance and event, then applies the
 * thread-context after advice. `handle` applies the thread-context before advice. It then passes a
 * `BackupToAliyunBase$7$AjcClosure1` built from this handler and the data to the async-backup
 * around advice, which proceeds into `handle_aroundBody0`.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.backup.APIDeleteBackupDatabaseInPublicEvent;

class BackupToAliyunBase$7 extends FlowDoneHandler {

	final BackupToAliyunBase outer;
	
	private final APIDeleteBackupDatabaseInPublicEvent evt;
	
	BackupToAliyunBase$7(BackupToAliyunBase outer, AsyncBackup backup, AsyncBackup[] backups,
			APIDeleteBackupDatabaseInPublicEvent evt) {
		super(backup, backups);
		this.outer = outer;
		this.evt = evt;
		// Runs only after both fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure takes the handler from index 0 and casts index 1 to Map, so this order must
        // hold.
        Object[] args = new Object[]{this, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BackupToAliyunBase$7$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$7 self, Map data) {
        self.outer.bus.publish(self.evt);
    }
    
}
