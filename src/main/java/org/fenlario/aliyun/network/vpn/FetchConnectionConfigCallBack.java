/*
 * Receives the reply to the DownloadConnectionConfigMsg that FetchConnectionConfigFlow sends.
 * run() applies SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice
 * with a closure that calls doRun. On success, doRun copies the IKE and IPsec configuration and
 * the local and remote CIDRs and IPs into the API reply, then advances the flow. On failure it
 * fails the flow with the reply's error.
 */
package org.fenlario.aliyun.network.vpn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.vpn.DownloadConnectionConfigReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.hybrid.network.vpn.APIGetVpcVpnConfigurationFromRemoteReply;
import org.fenlario.header.message.MessageReply;

class FetchConnectionConfigCallBack extends CloudBusCallBack {

    private final FlowTrigger trigger;
    final FetchConnectionConfigFlow flow;
    private final APIGetVpcVpnConfigurationFromRemoteReply reply;

    FetchConnectionConfigCallBack(FetchConnectionConfigFlow __ortf, AsyncBackup __entry, AsyncBackup[] __olds, APIGetVpcVpnConfigurationFromRemoteReply reply, FlowTrigger trg) {
        super(__entry, __olds);
        this.flow = __ortf;
        this.reply = reply;
        this.trigger = trg;
        // HasThreadContextAspect's after advice runs on the new instance once all fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply rly) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new FetchConnectionConfigCallBackClosure(new Object[]{this, rly}));
    }

    /**
     * All six fields are set before next() so any later step that sends this reply sees the
     * downloaded values; the cast assumes a successful reply is a DownloadConnectionConfigReply.
     */
    static final void doRun(FetchConnectionConfigCallBack callBack, MessageReply rly) {
        if (rly.isSuccess()) {
            DownloadConnectionConfigReply download = (DownloadConnectionConfigReply) rly.castReply();
            callBack.reply.setIkeConf(download.getIkeConf());
            callBack.reply.setIpSecConf(download.getIpSecConf());
            callBack.reply.setLocalCidr(download.getLocalCidr());
            callBack.reply.setLocalIp(download.getLocalIp());
            callBack.reply.setRemoteCidr(download.getRemoteCidr());
            callBack.reply.setRemoteIp(download.getRemoteIp());
            callBack.trigger.next();
        } else {
            callBack.trigger.fail(rly.getError());
        }
    }
}
