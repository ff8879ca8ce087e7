/*
 * Handles the remote MD5 lookup reply and decides which object key the upload will use. If the
 * file already exists remotely, it flags that, reuses the first listed file as the key and saves
 * it on the upload row. Otherwise it builds a key from a fixed prefix plus the image uuid. A
 * failed reply fails the chain.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ExportImageFromBSFlow$2$1 extends CloudBusCallBack {
    final ExportImageFromBSFlow$2 parent;
    private final Map data;
    private final CreateEcsImageInnerMsg msg;
    private final FlowTrigger trigger;

    ExportImageFromBSFlow$2$1(ExportImageFromBSFlow$2 parent, AsyncBackup backup, AsyncBackup[] arr, final Map data, final CreateEcsImageInnerMsg msg, final FlowTrigger trigger) {
        super(backup, arr);
        this.parent=parent;
        this.data = data;
        this.msg = msg;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            DescribeOssFileRemoteReply rpl = reply.castReply();
            // Example: for image uuid 1234 with no remote match, the key is the fixed prefix
            // immediately followed by 1234, and no existed flag is written.
            if (rpl.isExisted()) {
                data.put("oss.file.remote.existed", "existed");
                data.put("oss.object.file.key", rpl.getFiles().get(0));
                // Writes the key onto the row the export step created; if that row is gone,
                // nothing is updated.
                parent.flow.updateUploadVO(msg.getImageUuid(), msg.getDataCenterUuid(), (String) rpl.getFiles().get(0));
            } else {
                // generate oss object name locally
                data.put("oss.object.file.key", String.format("%s%s",
                        "zstack-import-", msg.getImageUuid()));
            }
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }

    // body invoked by the around-advice closure
    static final void run_aroundBody0(ExportImageFromBSFlow$2$1 callback, MessageReply reply) {
        callback.run(reply);
    }
}
