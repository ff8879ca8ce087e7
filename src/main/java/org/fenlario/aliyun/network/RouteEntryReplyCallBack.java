/*
 * Records one route-entry sync reply for a loop: a failure adds its error to the shared error
 * list, a success appends its inventories to the shared entries list, and then the loop step is
 * marked done.
 */
package org.fenlario.aliyun.network;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vrouter.SyncAliyunVpcRouteEntryInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class RouteEntryReplyCallBack extends CloudBusCallBack {
    final AliyunNetworkExtension extension;
    private final ErrorCodeList errList;
    private final List entries;
    private final WhileCompletion whileCompletion;

    RouteEntryReplyCallBack(AliyunNetworkExtension extension, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, List entries, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.extension = extension;
        this.errList = errList;
        this.entries = entries;
        this.whileCompletion = whileCompletion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            errList.getCauses().add(reply.getError());
        } else {
            // A successful reply must be a SyncAliyunVpcRouteEntryInnerReply, or this cast throws.
            SyncAliyunVpcRouteEntryInnerReply reply1 = (SyncAliyunVpcRouteEntryInnerReply) reply.castReply();
            entries.addAll(reply1.getInventories());
        }

        // Called on both branches after recording, so a failed reply still finishes its step with
        // its error already listed.
        whileCompletion.done();
    }
}
