/*
 * Publishes the captured download event on the outer class's bus once the flow completes, ignoring
 * the flow data. The constructor stores the outer instance and the event, then applies the
 * thread-context aspect's after advice. `handle` applies the thread-context before advice, then
 * passes a closure built from this handler and the data to the async-backup around advice. That
 * advice proceeds into `handle_aroundBody0`, which does the publish.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudEvent;

class BackupToAliyunBase$3 extends FlowDoneHandler {
    
	final BackupToAliyunBase outer;
	
	final APIDownloadBackupFileFromPublicCloudEvent evt;
	
	BackupToAliyunBase$3(BackupToAliyunBase outer, AsyncBackup backup, AsyncBackup[] backups,
			APIDownloadBackupFileFromPublicCloudEvent evt) {
		super(backup, backups);
		this.outer = outer;
		this.evt = evt;
		// Runs only after both fields are assigned, so the advice sees a fully built handler.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure receives this array as its state, with the handler at index 0 and the flow
        // data at index 1.
        Object[] args = new Object[]{this, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new BackupToAliyunBase$3$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BackupToAliyunBase$3 self, Map data) {
        // The event goes out with whatever fields the caller set, and no error is attached here.
        self.outer.bus.publish(self.evt);
    }
    
}
