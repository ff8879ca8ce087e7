/*
 * Completion for a flow step that handles a SyncVirtualBorderRouterInnerMsg. On success it gives
 * expressEmitter.afterSyncVbr the "all" list from the captured result map, plus a map holding the
 * message's session. The nested $2$1$1$1 completion then advances or fails the trigger once that
 * call finishes. On failure it fails the trigger directly. Both callbacks go through
 * AsyncBackupAspect and then CompletionSingleCallAspect around advice, and each layer receives a
 * closure whose run calls the next static body.
 */
package org.fenlario.aliyun.network.connection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$2$1$1 extends Completion {
    final AliyunConnectionManagerImpl$2$1 this$2;
    private final SyncVirtualBorderRouterInnerMsg val$msg;
    /**
     * Result map from the enclosing code. Only its "all" entry is read, and only when success
     * runs, so the lookup happens at that time rather than at construction.
     */
    private final Map val$result;
    /**
     * Trigger of the flow step; every path ends in next or fail on it, either here or through the
     * nested completion.
     */
    private final FlowTrigger val$trigger;

    AliyunConnectionManagerImpl$2$1$1(AliyunConnectionManagerImpl$2$1 o, AsyncBackup backup,
            AsyncBackup[] backups, SyncVirtualBorderRouterInnerMsg msg, Map map, FlowTrigger trigger) {
        super(backup, backups);
        this$2 = o;
        val$msg = msg;
        val$result = map;
        val$trigger = trigger;
        // Runs after the fields are assigned, so HasThreadContextAspect's after advice receives
        // the fully initialised completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[1];
        // Slot 0 holds this; the closure's run leads to success_aroundBody2.
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AliyunConnectionManagerImpl$2$1$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        ErrorCode code = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        // Slot 1 holds the error, which the inner closure reads back from its stored state.
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new AliyunConnectionManagerImpl$2$1$1$AjcClosure7(os));
    }

    static final void success_aroundBody0(AliyunConnectionManagerImpl$2$1$1 ajc$this) {
        // A fresh HashMap is built per call, and the session under the key "session" is its only
        // entry.
        Map map = new HashMap<>();
        map.put("session", ajc$this.val$msg.getSession());
        // The step is not advanced here: the nested completion calls next or fail after
        // afterSyncVbr reports back. That completion gets the trigger in its backup slot and an
        // empty backups array.
        ajc$this.this$2.this$1.this$0.expressEmitter.afterSyncVbr((List) ajc$this.val$result.get("all"), map,
                new AliyunConnectionManagerImpl$2$1$1$1(ajc$this, ajc$this.val$trigger, new AsyncBackup[0],
                ajc$this.val$trigger));
    }

    static final void success_aroundBody2(AliyunConnectionManagerImpl$2$1$1 o) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[1];
        os[0] = o;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(o,
                new AliyunConnectionManagerImpl$2$1$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(AliyunConnectionManagerImpl$2$1$1 ajc$this, ErrorCode errorCode) {
        // Fails the step directly with the given error, so afterSyncVbr is never called on this
        // path.
        ajc$this.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(AliyunConnectionManagerImpl$2$1$1 o, ErrorCode code) {
        // Middle failure layer: AjcClosure5 is built with the error in slot 1 for
        // fail_aroundBody4.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = o;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(o,
                new AliyunConnectionManagerImpl$2$1$1$AjcClosure5(os));
    }
}
