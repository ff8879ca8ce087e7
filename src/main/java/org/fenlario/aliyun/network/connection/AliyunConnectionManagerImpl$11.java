/*
 * Done handler for the create-connection flow. It copies the flow's result inventory onto the API
 * event, publishes the event on the bus, and then advances the sync task chain. handle() runs the
 * thread-context advice and then the async-backup advice, whose closure calls handle_publish.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipInventory;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunConnectionManagerImpl$11 extends FlowDoneHandler{
 	private final SyncTaskChain taskChain;
	  private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt;


	 	final AliyunConnectionManagerImpl manager;
	 
	AliyunConnectionManagerImpl$11(AliyunConnectionManagerImpl $manager,AsyncBackup $af,AsyncBackup[] $af_chained,APICreateConnectionBetweenL3NetworkAndAliyunVSwitchEvent evt,SyncTaskChain taskChain)
	 {
	   super($af,$af_chained);
	   this.manager = $manager;
	   this.evt = evt;
	   this.taskChain = taskChain;
	   HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	 }


	 static final void handle_publish( final AliyunConnectionManagerImpl$11 self , Map data)
	{
		// The inventory is looked up under the key "inventory"; a map without that key yields
		// null, so the event is then published with a null inventory.
		self.evt.setInventory((ConnectionRelationShipInventory)data.get("inventory"));
        self.manager.bus.publish(self.evt);
        // next() is called last, only after the event has gone out on the bus.
        self.taskChain.next();
	}


		public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, 
			new AliyunConnectionManagerImpl$11$AjcClosure1(new Object[]{this, data}));
	}
}
