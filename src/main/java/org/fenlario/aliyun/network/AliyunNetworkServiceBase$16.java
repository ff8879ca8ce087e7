/*
 * Workflow step that runs a hybrid cascade with action code "deletion.delete" over the stored
 * issuer and context, under the route-entry message's session. It differs from the force-delete
 * step only in the action code, and it has no step name. The cascade's answer goes to
 * AliyunNetworkServiceBase$16$1.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.vpc.DeleteAliyunVpcRouteEntryInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunNetworkServiceBase$16
        extends NoRollbackFlow
{
    final AliyunNetworkServiceBase service;

    private final String issuer;

    private final List ctx;

    private final DeleteAliyunVpcRouteEntryInnerMsg msg;

    AliyunNetworkServiceBase$16(final AliyunNetworkServiceBase _aliyunNetworkServiceBase, final String _issuer, final List _ctx, final DeleteAliyunVpcRouteEntryInnerMsg _msg)
    {
        super();
        this.service = _aliyunNetworkServiceBase;
        this.issuer = _issuer;
        this.ctx = _ctx;
        this.msg = _msg;
    }

    public void run(final FlowTrigger trigger, final Map data)
    {
        // Root and parent issuer are the same issuer and context, and full traversal is on.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(issuer)
                .setRootIssuerContext(ctx).setParentIssuer(issuer)
                .setParentIssuerContext(ctx).setActionCode("deletion.delete")
                .setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());
        // The trigger serves as both the completion's backup and the trigger it resumes.
        service.casf.asyncCascade(action, new AliyunNetworkServiceBase$16$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
