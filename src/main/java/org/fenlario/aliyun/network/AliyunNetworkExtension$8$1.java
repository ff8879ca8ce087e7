/*
 * Bus callback for the inner VPC sync request sent by the sync-ecs-vpc flow step. run applies the
 * thread-context before-advice, stores itself and the reply in a two-slot array, and gives a
 * closure over it to the async-backup around advice, which calls run_aroundBody0. On success the
 * body appends the reply's inventories to the shared vpcs list and advances the flow trigger.
 * Otherwise it fails the trigger with the reply's error and leaves the list as it was.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpc.SyncEcsVpcInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkExtension$8$1 extends CloudBusCallBack {
		final AliyunNetworkExtension$8 flow;
		/**
		 * Shared list handed down from the flow step; the body only appends to it and never clears
		 * it.
		 */
		private final List vpcs;
		private final FlowTrigger trigger;
		
		AliyunNetworkExtension$8$1(AliyunNetworkExtension$8 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
				List vpcs, FlowTrigger trigger) {
			super(asyncBackup, asyncBackups);
			this.flow = flow;
			this.vpcs = vpcs;
			this.trigger = trigger;
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}

		public void run(MessageReply reply) {
			SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
			AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			// Slot 1 is where the closure reads the reply back from.
			os[1] = reply;
			// the actual callback body runs inside the async backup around advice
			aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
					new AliyunNetworkExtension$8$1$AjcClosure1(os));
		}

		static final void run_aroundBody0(AliyunNetworkExtension$8$1 self, MessageReply reply) {
			if (reply.isSuccess()) {
				// castReply treats a successful reply as a SyncEcsVpcInnerReply.
				SyncEcsVpcInnerReply r = reply.castReply();
				self.vpcs.addAll(r.getInventories());
				// next comes after addAll, so the following step already sees the new VPCs.
				self.trigger.next();
			} else {
				self.trigger.fail(reply.getError());
			}
		}
	}
