/*
 * Done handler for the add-hybrid-key flow: once all steps succeed, it saves the filled hybrid
 * account record, puts its inventory on the event and publishes the event. handle applies the
 * thread-context before advice and runs the body through an async-backup closure. The constructor
 * applies the after advice once the fields are set.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretEvent;
import org.fenlario.hybrid.account.HybridAccountInventory;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$13 extends FlowDoneHandler {
    final AliyunAccountBase this$0;
    private final HybridAccountVO val$hvo;
    private final APIAddHybridKeySecretEvent val$evt;

    AliyunAccountBase$13(AliyunAccountBase aliyunAccountBase, AsyncBackup backup, AsyncBackup[] backups, final HybridAccountVO hybridAccountVO, final APIAddHybridKeySecretEvent aPIAddHybridKeySecretEvent) {
        super(backup, backups);
        this.this$0 = aliyunAccountBase;
        this.val$hvo = hybridAccountVO;
        this.val$evt = aPIAddHybridKeySecretEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the async-backup advice
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 holds the flow data the closure reads back; the body does not use it.
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new AliyunAccountBase$13$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunAccountBase$13 handler, Map data) {
        // Saving comes before publishing, so the record is stored by the time listeners get the
        // event.
        handler.this$0.dbf.updateAndRefresh(handler.val$hvo);
        handler.val$evt.setInventory(HybridAccountInventory.valueOf(handler.val$hvo));
        handler.this$0.bus.publish(handler.val$evt);
    }
}
