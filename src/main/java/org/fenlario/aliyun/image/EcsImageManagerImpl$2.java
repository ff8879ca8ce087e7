/*
 * Handles the reply to an image sync request. run only sets the thread context and then runs
 * run_aroundBody0 through the async backup aspect. On success, the body reconciles the remote
 * images through the manager's syncEcsImages and puts the resulting full list on the inner reply.
 * If any images must be removed, it starts a full deletion cascade whose wrapper completion
 * reports to the caller's completion. If nothing is to be removed, or if the reply failed, the
 * caller's completion is called directly.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteReply;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;

class EcsImageManagerImpl$2 extends CloudBusCallBack {
        final EcsImageManagerImpl this$0;
        private final SyncEcsImageInnerMsg val$msg;
        private final SyncEcsImageInnerReply val$innerReply;
        private final Completion val$completion;

        EcsImageManagerImpl$2(EcsImageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, SyncEcsImageInnerMsg msg, SyncEcsImageInnerReply innerReply, Completion completion) {
            super(backup, backups);
            this.this$0 = manager;
            this.val$msg = msg;
            this.val$innerReply = innerReply;
            this.val$completion = completion;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        public void run(MessageReply reply) {
            // woven advice: set the thread context, then run the body inside the async backup aspect
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this, new EcsImageManagerImpl$2$AjcClosure1(new Object[]{this, reply}));
        }

        static final void run_aroundBody0(EcsImageManagerImpl$2 ajc$this, MessageReply reply) {
            if (reply.isSuccess()) {
				SyncEcsImageFromRemoteReply rpl = (SyncEcsImageFromRemoteReply)reply.castReply();
				// The result map must hold lists under both "del" and "all", because
				// delList.size() is called on the value as it is; the data center UUID and type
				// come from the captured request.
				Map result = ajc$this.this$0.syncEcsImages(rpl, ajc$this.val$msg.getDataCenterUuid(), ajc$this.val$msg.getType());
				List delList = (List)result.get("del");
				List allList = (List)result.get("all");
				// The inventories are set before either branch runs, so the inner reply carries
				// them whether a deletion follows or not.
				ajc$this.val$innerReply.setInventories(allList);
				String issuer = EcsImageVO.class.getSimpleName();
				// For example, a del list of 2 starts the cascade, and success waits until the
				// cascade finishes; an empty list calls success at once.
				if (delList.size() > 0) {
					ajc$this.this$0.casf.asyncCascadeFull("deletion.delete", issuer, delList, new EcsImageManagerImpl$2$1(ajc$this, ajc$this.val$completion, new AsyncBackup[0], ajc$this.val$completion));
				} else {
					ajc$this.val$completion.success();
				}
			} else {
				ajc$this.val$completion.fail(reply.getError());
        	}

        }
    }
