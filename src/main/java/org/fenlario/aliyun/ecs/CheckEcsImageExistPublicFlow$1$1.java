/*
 * Handles the reply to the lookup by ECS image id that CheckEcsImageExistPublicFlow$1 sends, and
 * turns it into next or fail on the step's trigger. The constructor stores the owning step, the
 * trigger and the local image record, then applies the HasThreadContextAspect after advice. run
 * first applies the SetThreadContextAspect before advice. It then passes an AjcClosure1 holding
 * this callback and the reply to the AsyncBackupAspect around advice, and the decision logic lives
 * in run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteReply;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CheckEcsImageExistPublicFlow$1$1 extends CloudBusCallBack {
	final CheckEcsImageExistPublicFlow$1 outer;
	private final FlowTrigger trigger;
	private final EcsImageVO eivo;

	CheckEcsImageExistPublicFlow$1$1(CheckEcsImageExistPublicFlow$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, EcsImageVO eivo) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		this.eivo = eivo;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2((CheckEcsImageExistPublicFlow$1$1)this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a((CheckEcsImageExistPublicFlow$1$1)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980((CheckEcsImageExistPublicFlow$1$1)this, new CheckEcsImageExistPublicFlow$1$1$AjcClosure1(new Object[]{this, reply}));
	}

	static final void run_aroundBody0(CheckEcsImageExistPublicFlow$1$1 callback, MessageReply reply) {
		if (reply.isSuccess()) {
			final DescribeEcsImageRemoteReply rpl = reply.castReply();
			// A remote image with the recorded id means the image exists both in the cloud and
			// locally. The chain then fails with an error that names the local record's uuid, name
			// and creation date; otherwise next lets the name check run.
			if (rpl.isExisted()) {
				callback.trigger.fail(Platform.operr("ecs image existed remote and local, ecs image uuid: %s, name: %s, created time: %s", new Object[]{callback.eivo.getUuid(), callback.eivo.getName(), callback.eivo.getCreateDate()}));
			} else {
				callback.trigger.next();
			}
		} else {
			// A failed describe call fails the chain with the bus error rather than being read as
			// "not found".
			callback.trigger.fail(reply.getError());
		}
	}
}
