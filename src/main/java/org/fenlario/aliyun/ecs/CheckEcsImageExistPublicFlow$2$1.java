/*
 * Handles the reply to the lookup by image name that CheckEcsImageExistPublicFlow$2 sends. The
 * constructor captures the trigger and the create request, then applies the HasThreadContextAspect
 * after advice. run applies the SetThreadContextAspect before advice and then routes the reply
 * through AsyncBackupAspect's around advice via an AjcClosure1. run_aroundBody0 fails the trigger
 * if an image with that name already exists remotely or if the call failed, and otherwise calls
 * next.
 */
package org.fenlario.aliyun.ecs;

import java.text.SimpleDateFormat;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridUtilsForAliyun;

class CheckEcsImageExistPublicFlow$2$1 extends CloudBusCallBack {
	final CheckEcsImageExistPublicFlow$2 outer;
	private final FlowTrigger trigger;
	private final CreateEcsImageInnerMsg msg;

	CheckEcsImageExistPublicFlow$2$1(CheckEcsImageExistPublicFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateEcsImageInnerMsg msg) {
		super(backup, backups);
		this.outer = outer;
		this.trigger = trigger;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2((CheckEcsImageExistPublicFlow$2$1)this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a((CheckEcsImageExistPublicFlow$2$1)this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980((CheckEcsImageExistPublicFlow$2$1)this, new CheckEcsImageExistPublicFlow$2$1$AjcClosure1(new Object[]{this, reply}));
	}

	static final void run_aroundBody0(CheckEcsImageExistPublicFlow$2$1 callback, MessageReply reply) {
		if (reply.isSuccess()) {
			final DescribeEcsImageRemoteReply rpl = reply.castReply();
			// Any remote image that matches the requested name blocks creation, even one with no
			// local record.
			if (rpl.isExisted()) {
				// The remote creation time is parsed by HybridUtilsForAliyun.fmtTime and printed
				// as yyyy/MM/dd HH:mm:ss on a 24-hour clock, so half past three in the afternoon
				// shows as 15:30:00; a new SimpleDateFormat is built per call.
				callback.trigger.fail(Platform.operr("ecs image existed remote, name: %s, created time: %s", new Object[]{callback.msg.getName(), new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(HybridUtilsForAliyun.fmtTime(rpl.getCreateDate()))}));
			} else {
				callback.trigger.next();
			}
		} else {
			// Bus or SDK failures fail the chain with the reply's own error code.
			callback.trigger.fail(reply.getError());
		}
	}
}
