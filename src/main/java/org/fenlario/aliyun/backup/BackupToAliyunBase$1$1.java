/*
 * Handles the bus reply to the bucket-name lookup sent by BackupToAliyunBase$1 in the download
 * chain. run first applies SetThreadContextAspect's before advice, then AsyncBackupAspect's around
 * advice, whose closure reaches run_aroundBody0. That body writes to the chain's shared data map
 * and then either advances the flow trigger or fails it.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.oss.GetOssBucketNameReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class BackupToAliyunBase$1$1 extends CloudBusCallBack {
	final BackupToAliyunBase$1 flow;

	private final Map data;

	private final FlowTrigger trigger;

	  BackupToAliyunBase$1$1(BackupToAliyunBase$1 flow, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger)
	{
	    super(backup, backups);

	    this.flow = flow; this.data = data; this.trigger = trigger;
	    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}

	public void run(MessageReply reply)
	{
	  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
	  // args[0] is this callback and args[1] is the reply; BackupToAliyunBase$1$1$AjcClosure1
	  // later reads the reply back as state[1].
	  Object[] args = new Object[2]; args[0] = this; args[1] = reply;
	  AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new BackupToAliyunBase$1$1$AjcClosure1(args));
	}

	/**
	 * Each reply leads to exactly one call on the trigger, next or fail, so the chain always moves
	 * on from this step. A failed reply's error becomes the chain's failure.
	 */
	static final void run_aroundBody0(BackupToAliyunBase$1$1 callBack, MessageReply reply)
	{
	  if (reply.isSuccess()) {
	    // This point is reached only on success, so the cast assumes the lookup answered with a
	    // GetOssBucketNameReply.
	    GetOssBucketNameReply reply1 = (GetOssBucketNameReply)reply.castReply();
	    // Takes the first bucket name and stores it under "bucket" for the next flow. With an
	    // empty list nothing is stored, and the next flow skips the download.
	    if (reply1.getBucketNames().size() > 0) {
	      callBack.data.put("bucket", reply1.getBucketNames().get(0).getBucketName());
	    }
	    callBack.trigger.next();
	  } else {
	    callBack.trigger.fail(reply.getError());
	  }
	}
}
