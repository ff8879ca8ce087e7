/*
 * A reply callback with the same logic as the remote MD5 lookup callback, but reaching the upload
 * helper through a done handler. On success it sets the object key, either the first remotely
 * found file (also recorded on the upload row) or the fixed prefix plus the image uuid, and then
 * advances the trigger.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ExportImageFromBSFlow$3$1 extends CloudBusCallBack {
    final FlowTrigger trigger;
    final ExportImageFromBSFlow$3 parent;
    private final Map data;
    private final CreateEcsImageInnerMsg msg;

    ExportImageFromBSFlow$3$1(ExportImageFromBSFlow$3 parent, AsyncBackup backup, AsyncBackup[] arr, FlowTrigger trigger, Map data, CreateEcsImageInnerMsg msg) {
        super(backup, arr);
        this.parent=parent;
        this.trigger = trigger;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            DescribeOssFileRemoteReply rpl = reply.castReply();
            if (rpl.isExisted()) {
                // The existed flag and key land in the shared flow data; a failed reply instead
                // fails the trigger with its error.
                data.put("oss.file.remote.existed", "existed");
                data.put("oss.object.file.key", rpl.getFiles().get(0));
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
}
