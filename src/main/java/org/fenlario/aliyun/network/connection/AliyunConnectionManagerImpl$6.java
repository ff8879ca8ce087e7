/*
 * A non-rollback workflow step that runs a deletion.check cascade over the captured issuer and
 * context list. The step's trigger advances only when the cascade completes successfully. If the
 * cascade fails, the trigger is failed with the cascade's error.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.hybrid.core.HybridCascadeAction;

class AliyunConnectionManagerImpl$6 extends NoRollbackFlow {
    final AliyunConnectionManagerImpl this$0;
    private final List val$ctx;
    private final String val$issuer;
    private final APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg val$msg;

    AliyunConnectionManagerImpl$6(AliyunConnectionManagerImpl aliyunConnectionManagerImpl, String str, List list, APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg aPIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg) {
        this.this$0 = aliyunConnectionManagerImpl;
        this.val$issuer = str;
        this.val$ctx = list;
        this.val$msg = aPIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The same issuer and context serve as both root and parent, so the cascade starts from
        // these resources. Full traversal is requested, and the API message's session is attached
        // to the action.
        CascadeAction action = new HybridCascadeAction().setRootIssuer(this.val$issuer).setRootIssuerContext(this.val$ctx).setParentIssuer(this.val$issuer).setParentIssuerContext(this.val$ctx).setActionCode("deletion.check").setFullTraverse(true);
        ((HybridCascadeAction) action).setSession(this.val$msg.getSession());
        // The trigger is passed twice: as the completion's AsyncBackup and as the trigger it
        // advances or fails.
        this.this$0.casf.asyncCascade(action, new AliyunConnectionManagerImpl$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
