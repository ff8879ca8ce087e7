/*
 * Error handler for the create-connection flow, mirroring the done handler. It marks the API event
 * with the flow's error code, publishes it on the bus, and then advances the sync task chain.
 * handle() runs the thread-context advice and then the async-backup advice, whose closure calls
 * handle_error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$12 extends FlowErrorHandler{
 	private final SyncTaskChain taskChain;
	  private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt;


	 	final AliyunConnectionManagerImpl manager;
	 
	AliyunConnectionManagerImpl$12(AliyunConnectionManagerImpl $manager,AsyncBackup $af,AsyncBackup[] $af_chained,APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt,SyncTaskChain taskChain)
	 {
	   super($af,$af_chained);
	   this.manager = $manager;
	   this.evt = evt;
	   this.taskChain = taskChain;
	   HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	 }


	 static final void handle_error( final AliyunConnectionManagerImpl$12 self , ErrorCode errCode, Map data)
	{
		// setError is applied before publish so the event leaves on the bus already marked as
		// failed.
		self.evt.setError(errCode);
        self.manager.bus.publish(self.evt);
        // next() is called on this failure path too, after publishing, just as the done handler
        // does on success.
        self.taskChain.next();		
	}


   public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, 
                new AliyunConnectionManagerImpl$12$AjcClosure1(new Object[]{this, errCode, data}));
    }

}
