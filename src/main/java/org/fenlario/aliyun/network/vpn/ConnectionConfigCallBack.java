/*
 * Handles the reply to a connection-config download request. On success it copies the IKE and
 * IPsec configuration and the local and remote CIDRs and IPs into the reply held by its
 * ConnectionConfigHandler, then advances the flow. On failure it fails the flow with the reply's
 * error.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class ConnectionConfigCallBack extends CloudBusCallBack {

    final ConnectionConfigHandler handler;
    final FlowTrigger trigger;

    ConnectionConfigCallBack(ConnectionConfigHandler __ortf, AsyncBackup __entry, AsyncBackup[] __olds, FlowTrigger trg) {
        super(__entry, __olds);
        this.handler = __ortf;
        this.trigger = trg;
    }

    @Override
    public void run(MessageReply rly) {
        // The cast below assumes that a successful reply is a DownloadConnectionConfigReply.
        // next() is called only after all six fields are copied, so the following flow step sees
        // them filled.
        if (rly.isSuccess()) {
            DownloadConnectionConfigReply download = (DownloadConnectionConfigReply) rly.castReply();
            this.handler.reply.setIkeConf(download.getIkeConf());
            this.handler.reply.setIpSecConf(download.getIpSecConf());
            this.handler.reply.setLocalCidr(download.getLocalCidr());
            this.handler.reply.setLocalIp(download.getLocalIp());
            this.handler.reply.setRemoteCidr(download.getRemoteCidr());
            this.handler.reply.setRemoteIp(download.getRemoteIp());

            trigger.next();
        } else {
            trigger.fail(rly.getError());
        }
    }
}
