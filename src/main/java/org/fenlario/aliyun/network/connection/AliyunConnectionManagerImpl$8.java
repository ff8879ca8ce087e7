/*
 * Runs when the deletion workflow finishes. It starts a deletion.delete cascade over the captured
 * issuer and context list and publishes the captured API event on the bus. handle sets thread
 * context, then passes itself and the data map through AsyncBackupAspect via AjcClosure1, which
 * calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunConnectionManagerImpl$8 extends FlowDoneHandler {
    final AliyunConnectionManagerImpl this$0;
    private final APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent val$event;
    private final List val$ctx;
    private final String val$issuer;

    AliyunConnectionManagerImpl$8(AliyunConnectionManagerImpl aliyunConnectionManagerImpl, AsyncBackup req, AsyncBackup[] rsp, String str, List list, APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent aPIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent) {
        super(req, rsp);
        this.this$0 = aliyunConnectionManagerImpl;
        this.val$issuer = str;
        this.val$ctx = list;
        this.val$event = aPIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the body runs inside the async-backup aspect through the closure
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 must be this handler and index 1 the data map, the slots AjcClosure1 reads.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this,
                new AliyunConnectionManagerImpl$8$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunConnectionManagerImpl$8 handler, Map data) {
        // The cascade's result goes to a NopeCompletion, and publish follows directly, so the
        // event does not depend on how the deletion cascade ends.
        handler.this$0.casf.asyncCascadeFull("deletion.delete", handler.val$issuer, handler.val$ctx, new NopeCompletion(new AsyncBackup[0]));
        handler.this$0.bus.publish(handler.val$event);
    }
}
