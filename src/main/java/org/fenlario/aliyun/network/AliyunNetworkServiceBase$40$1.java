/*
 * Handles the bus reply to a security-group creation request inside a flow. run sets the thread
 * context and passes itself and the reply to the async-backup around advice, which reaches
 * run_aroundBody0. On success that body saves an EcsSecurityGroupVO built from the request message
 * and the reply's group id, links it to the session's account, sets the inventory on the event,
 * stores the VO in the shared flow data under "group", then advances the trigger; on failure it
 * fails the trigger.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.aliyun.network.group.CreateEcsSecurityGroupReply;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupInventory;
import org.fenlario.header.aliyun.network.group.EcsSecurityGroupVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class AliyunNetworkServiceBase$40$1 extends CloudBusCallBack {

    /**
     * The enclosing handler; its this$0 supplies the database and account managers used below.
     */
    final AliyunNetworkServiceBase$40 parent;

    private final APICreateEcsSecurityGroupRemoteMsg msg;
    private final APICreateEcsSecurityGroupRemoteEvent evt;
    /**
     * The flow's shared data map; writing "group" here is how later steps get the created row.
     */
    private final Map data;
    private final FlowTrigger trigger;

    AliyunNetworkServiceBase$40$1(AliyunNetworkServiceBase$40 parent, AsyncBackup backup, AsyncBackup[] backups,
            APICreateEcsSecurityGroupRemoteMsg msg, APICreateEcsSecurityGroupRemoteEvent event, Map data,
            FlowTrigger trigger) {
        super(backup, backups);
        this.parent = parent;
        this.msg = msg;
        this.evt = event;
        this.data = data;
        this.trigger = trigger;
        // Runs last in the constructor, after all five fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // The closure reads the reply at index 1, so the order of these two slots has to stay as
        // it is.
        args[1] = reply;
        // the actual body runs in run_aroundBody0, invoked through the closure
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$8$f9de9980(this,
                new AliyunNetworkServiceBase$40$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(AliyunNetworkServiceBase$40$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            EcsSecurityGroupVO sgvo = new EcsSecurityGroupVO();
            // Cast only on the success branch, because only a successful reply is expected to be a
            // CreateEcsSecurityGroupReply.
            CreateEcsSecurityGroupReply createReply = (CreateEcsSecurityGroupReply) reply.castReply();
            sgvo.setUuid(Platform.getUuid());
            sgvo.setEcsVpcUuid(self.msg.getVpcUuid());
            sgvo.setName(self.msg.getName());
            sgvo.setDescription(self.msg.getDescription());
            // The group id comes from the reply, while the name, description and VPC uuid come
            // from the original request message.
            sgvo.setSecurityGroupId(createReply.getSgId());
            // Saved before the account reference and the inventory, so both use the stored row
            // under its new uuid.
            self.parent.this$0.dbf.persistAndRefresh(sgvo);
            self.parent.this$0.acmgr.createAccountResourceRef(self.msg.getSession().getAccountUuid(), sgvo.getUuid(),
                    EcsSecurityGroupVO.class);
            self.evt.setInventory(EcsSecurityGroupInventory.valueOf(sgvo));
            // Put into the data map before next(), so the following step can already read "group".
            self.data.put("group", sgvo);
            self.trigger.next();
        } else {
            // On failure no row is saved, nothing is put in the data map, and the reply's error
            // goes to the trigger.
            self.trigger.fail(reply.getError());
        }
    }
}
