/*
 * CloudBusCallBack that fills the stored APISyncEcsInstanceFromRemoteEvent from a bus reply and
 * then publishes it on the manager's bus. run first applies the SetThreadContextAspect
 * before-advice. It then hands the AsyncBackupAspect around-advice a closure over {this, reply}
 * that reaches run_aroundBody0, with no single-call advice layer in between. The constructor runs
 * the HasThreadContextAspect after-advice once the event is stored.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteEvent;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$22 extends CloudBusCallBack {
	
	final EcsInstanceManagerImpl manager;

	EcsInstanceManagerImpl$22(EcsInstanceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APISyncEcsInstanceFromRemoteEvent evt) {
		super(backup, backups);
		this.manager = manager;
		this.evt = evt;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}


	private final /* synthetic */ APISyncEcsInstanceFromRemoteEvent evt;


	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] os = new Object[2];
		os[0] = this;
		os[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsInstanceManagerImpl$22$AjcClosure1(os));
	}

	static final void run_aroundBody0(EcsInstanceManagerImpl$22 callback, MessageReply reply) {

		// A successful reply must cast to SyncEcsInstanceInnerReply, or a ClassCastException is
		// thrown before anything is published. On failure, only the reply's error is copied and
		// the inventories are not touched.
		if (reply.isSuccess()) {
			SyncEcsInstanceInnerReply r = (SyncEcsInstanceInnerReply) reply.castReply();
			callback.evt.setInventories(r.getInventories());
		} else {
			callback.evt.setError(reply.getError());
		}

		callback.manager.bus.publish(callback.evt);

	}
}
