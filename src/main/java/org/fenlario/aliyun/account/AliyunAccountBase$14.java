/*
 * Error handler for the add-hybrid-key flow: when a step fails, it deletes the hybrid account
 * record, sets the error on the event and publishes it. handle applies the thread-context before
 * advice and runs the body through an async-backup closure that holds the error and the flow data.
 * The constructor applies the after advice last.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretEvent;
import org.fenlario.hybrid.account.HybridAccountVO;

class AliyunAccountBase$14 extends FlowErrorHandler {
    final AliyunAccountBase this$0;
    private final HybridAccountVO val$hvo;
    private final APIAddHybridKeySecretEvent val$evt;

    AliyunAccountBase$14(AliyunAccountBase aliyunAccountBase, AsyncBackup backup, AsyncBackup[] backups, final HybridAccountVO hybridAccountVO, final APIAddHybridKeySecretEvent aPIAddHybridKeySecretEvent) {
        super(backup, backups);
        this.this$0 = aliyunAccountBase;
        this.val$hvo = hybridAccountVO;
        this.val$evt = aPIAddHybridKeySecretEvent;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs inside the async-backup advice
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        // Indexes 1 and 2 must match where the closure reads the error code and the data.
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new AliyunAccountBase$14$AjcClosure1(args));
    }

    static final void handle_aroundBody0(AliyunAccountBase$14 handler, ErrorCode errCode, Map data) {
        // The record is deleted before the event goes out, so listeners see the failure only after
        // the removal.
        handler.this$0.dbf.remove(handler.val$hvo);
        handler.val$evt.setError(errCode);
        handler.this$0.bus.publish(handler.val$evt);
    }
}
