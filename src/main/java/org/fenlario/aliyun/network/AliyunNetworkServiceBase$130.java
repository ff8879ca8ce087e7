/*
 * Records a newly created hybrid EIP once the bus reply to the creation request arrives. The
 * constructor captures the service, the API message, the data center record and the event to
 * publish. run routes the reply through the async-backup around advice into run_aroundBody0. On
 * success it builds a new EIP record from the reply's allocation id and address plus the message's
 * fields, persists it, links it to the requesting account and returns it on the event. On failure
 * only the error is copied, and the event is published once on either path.
 */
package org.fenlario.aliyun.network;

import org.fenlario.aliyun.core.AliyunUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.eip.CreateEcsEipReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipEvent;
import org.fenlario.header.hybrid.network.eip.APICreateHybridEipMsg;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressInventory;
import org.fenlario.header.hybrid.network.eip.HybridEipAddressVO;
import org.fenlario.header.hybrid.network.eip.HybridEipStatus;
import org.fenlario.header.message.MessageReply;
import org.fenlario.hybrid.core.HybridType;

class AliyunNetworkServiceBase$130 extends CloudBusCallBack {
    private final APICreateHybridEipMsg val$msg;
    private final DataCenterVO val$dcVo;
    private final APICreateHybridEipEvent val$event;
    final AliyunNetworkServiceBase this$0;

    AliyunNetworkServiceBase$130(AliyunNetworkServiceBase aliyunNetworkServiceBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
            APICreateHybridEipMsg aPICreateHybridEipMsg, DataCenterVO dataCenterVO, APICreateHybridEipEvent aPICreateHybridEipEvent) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = aliyunNetworkServiceBase;
        this.val$msg = aPICreateHybridEipMsg;
        this.val$dcVo = dataCenterVO;
        this.val$event = aPICreateHybridEipEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$130$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$130 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            // A plain cast rather than castReply, so a successful reply must itself be a
            // CreateEcsEipReply here.
            CreateEcsEipReply rly = (CreateEcsEipReply) reply;
            HybridEipAddressVO hevo = new HybridEipAddressVO();
            // A caller-supplied resource uuid is kept; otherwise Platform.getUuid supplies a fresh
            // one. Either way, the account link below uses the same value.
            if (callback.val$msg.getResourceUuid() != null) {
                hevo.setUuid(callback.val$msg.getResourceUuid());
            } else {
                hevo.setUuid(Platform.getUuid());
            }
            hevo.setEipType(HybridType.aliyun);
            hevo.setEipId(rly.getAllocationId());
            hevo.setName(callback.val$msg.getName());
            hevo.setEipAddress(rly.getEipAddress());
            // Stored as text, e.g. a bandwidth of 5 becomes "5".
            hevo.setBandWidth(String.valueOf(callback.val$msg.getBandWidthMb()));
            // A freshly created record starts as Available, with no resource allocated to it yet.
            hevo.setStatus(HybridEipStatus.Available);
            hevo.setDataCenterUuid(callback.val$dcVo.getUuid());
            // Replaces the aliyun type set above with the type named in the message.
            // HybridType.valueOf throws if that string names no constant.
            hevo.setEipType(HybridType.valueOf(callback.val$msg.getType()));
            hevo.setChargeType("PayByTraffic");
            hevo.setDescription(callback.val$msg.getDescription());
            // Persisted before the account link and the inventory are made, so both use the stored
            // row and its uuid.
            callback.this$0.dbf.persistAndRefresh(hevo);
            HybridEipAddressInventory eipAddressInventory = HybridEipAddressInventory.valueOf(hevo);
            String eipUuid = hevo.getUuid();
            // The owning account is resolved from the message session through AliyunUtils, and the
            // link is typed as HybridEipAddressVO.
            callback.this$0.acmgr.createAccountResourceRef(AliyunUtils.getAccountUuid(callback.val$msg.getSession()), eipUuid, HybridEipAddressVO.class);
            callback.val$event.setInventory(eipAddressInventory);
            callback.this$0.bus.publish(callback.val$event);
            return;
        }
        callback.val$event.setError(reply.getError());
        callback.this$0.bus.publish(callback.val$event);
    }
}
