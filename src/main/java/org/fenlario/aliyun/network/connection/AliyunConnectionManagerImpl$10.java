/*
 * Chain task that creates a connection between an L3 network and an Aliyun vSwitch for an API
 * message. run() applies the thread-context advice, then the async-backup advice. The advice's
 * closure calls run_createConnection, which hands the message and the chain to the manager's
 * createConnection.
 */
package org.fenlario.aliyun.network.connection;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.core.AsyncBackup;

class AliyunConnectionManagerImpl$10 extends ChainTask {
	  private final APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg;

	 	final AliyunConnectionManagerImpl manager;
	 
	AliyunConnectionManagerImpl$10(AliyunConnectionManagerImpl $manager,AsyncBackup $af,AsyncBackup[] $af_chained,APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg)
	 {
	   super($af,$af_chained);
	   this.manager = $manager;
	   this.msg = msg;
	   HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	 }


	/**
	 * The signature depends only on the L3 network uuid, so for uuid "abc" it is "l3network-abc"
	 * and every message for that network yields the same string.
	 */
	public String getSyncSignature() {
		return String.format("l3network-%s", msg.getL3networkUuid());
		}


	 static final void run_createConnection( final AliyunConnectionManagerImpl$10 self , SyncTaskChain chain)
	{
		self.manager.createConnection(self.msg, chain);
	}


 public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$6ac14efd(this, 
			new AliyunConnectionManagerImpl$10$AjcClosure1(new Object[]{this, chain}));
	}


	public String getName() {
		return "create-connection-between-l3network-and-aliyun-vswitch";
		}
}
