/*
 * Bus callback that handles the reply to the SyncEcsInstanceMsg that EcsInstanceManagerImpl$1
 * sends. run restores thread context and enters the AsyncBackupAspect around advice, which resumes
 * through AjcClosure1 into run_aroundBody0. On success the reply goes to syncEcsInstance and the
 * full list fills the shared inner reply. Deleted records go to a cascade deletion, and its
 * completion drives the trigger. On failure the trigger fails with the reply's error.
 */
package org.fenlario.aliyun.ecs;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerMsg;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceInnerReply;
import org.fenlario.header.aliyun.ecs.SyncEcsInstanceReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsInstanceManagerImpl$1$1 extends CloudBusCallBack { 
	
	final EcsInstanceManagerImpl$1 flow;
	private final SyncEcsInstanceInnerMsg msg;
	private final SyncEcsInstanceInnerReply sreply;
	private final FlowTrigger trigger;

    EcsInstanceManagerImpl$1$1(EcsInstanceManagerImpl$1 flow, AsyncBackup baseSrc, AsyncBackup[] srcs,SyncEcsInstanceInnerMsg msg,SyncEcsInstanceInnerReply sreply,FlowTrigger trigger) {
		super(baseSrc, srcs);
		this.flow = flow;
		this.msg = msg;
		this.sreply = sreply;
		this.trigger = trigger;
		// capture the thread context of the creating thread
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void run(MessageReply reply) {
		// restore the thread context, then run the body through the async backup aspect
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = reply;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
				new EcsInstanceManagerImpl$1$1$AjcClosure1(args));
	}
	
	static final void run_aroundBody0(EcsInstanceManagerImpl$1$1 self,MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncEcsInstanceReply rpl = reply.castReply();
                    // The returned map's "del" and "all" entries are read below as lists, so the
                    // code expects syncEcsInstance to fill both keys.
                    Map ret = self.flow.impl.syncEcsInstance(rpl, self.msg.getDataCenterUuid(), self.msg.getSession().getAccountUuid());
                    List delList = (List) ret.get("del");
                    List allList = (List) ret.get("all");
                    // The inventories are written to the shared reply before any deletion starts,
                    // so they stay set even if the cascade later fails.
                    self.sreply.setInventories(allList);

                    String issuer = EcsInstanceVO.class.getSimpleName();
                    // Example: two entries in "del" start a "deletion.delete" cascade with issuer
                    // "EcsInstanceVO", and the new completion then calls next or fail. An empty
                    // list calls trigger.next() directly.
                    if (delList.size() > 0) {
                        List ctx = delList;
                        self.flow.impl.casf.asyncCascadeFull("deletion.delete", issuer, ctx,
                                new EcsInstanceManagerImpl$1$1$1(self, self.trigger, new AsyncBackup[0], self.trigger));
                    } else {
                        self.trigger.next();
                    }
                } else {
                    // A failed bus reply fails the flow and leaves sreply untouched.
                    self.trigger.fail(reply.getError());
                }
            }

}
