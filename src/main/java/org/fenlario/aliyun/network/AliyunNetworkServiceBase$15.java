/*
 * Workflow step that runs a hybrid cascade with action code "deletion.forceDelete" over the stored
 * issuer and context, under the session of the route-entry deletion message. The cascade's answer
 * reaches AliyunNetworkServiceBase$15$1, which continues or fails the flow.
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

class AliyunNetworkServiceBase$15
        extends NoRollbackFlow
{
    /**
     * Name of the step, set once in the constructor from the message UUID.
     */
    String __name__;

    final AliyunNetworkServiceBase service;

    private final DeleteAliyunVpcRouteEntryInnerMsg msg;

    private final String issuer;

    private final List ctx;

    AliyunNetworkServiceBase$15(final AliyunNetworkServiceBase _aliyunNetworkServiceBase, final DeleteAliyunVpcRouteEntryInnerMsg _msg, final String _issuer, final List _ctx)
    {
        super();
        this.service = _aliyunNetworkServiceBase;
        this.msg = _msg;
        this.issuer = _issuer;
        this.ctx = _ctx;

        // A UUID of abc gives the name flow-delete-vpc-route-entry-remote-abc, so msg must be
        // non-null before this line runs.
        __name__ = String.format("flow-delete-vpc-route-entry-remote-%s", msg.getUuid());
    }

    public void run(final FlowTrigger trigger, final Map data)
    {
        // The issuer and context act as both root and parent, full traversal is on, and the
        // session is copied from the message.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(issuer)
                .setRootIssuerContext(ctx).setParentIssuer(issuer)
                .setParentIssuerContext(ctx).setActionCode("deletion.forceDelete")
                .setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(msg.getSession());
        // The trigger is passed both as the completion's backup and as the trigger it resumes.
        service.casf.asyncCascade(action, new AliyunNetworkServiceBase$15$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
