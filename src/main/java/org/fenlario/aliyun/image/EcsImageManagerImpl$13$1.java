/*
 * Reply callback for a delete request made inside a flow. On a successful reply it removes the
 * image row keyed by the captured message's UUID and advances the flow trigger. On a failed reply
 * it fails the trigger with the reply's error and leaves the row in place.
 */
package org.fenlario.aliyun.image;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class EcsImageManagerImpl$13$1 extends CloudBusCallBack {
        final FlowTrigger val$trigger;
        final EcsImageManagerImpl$13 this$1;
        final APIDeleteEcsImageRemoteMsg val$msg;

        EcsImageManagerImpl$13$1(EcsImageManagerImpl$13 outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteEcsImageRemoteMsg msg, FlowTrigger trigger) {
            super(backup, backups);
            this.this$1 = outer;
            this.val$msg = msg;
            this.val$trigger = trigger;
        }

        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                // The row is removed before next() is called, so later flow steps run with the row
                // already deleted.
                this.this$1.this$0.dbf.removeByPrimaryKey(this.val$msg.getUuid(), EcsImageVO.class);
                this.val$trigger.next();
            } else {
                this.val$trigger.fail(reply.getError());
            }

        }
    }
