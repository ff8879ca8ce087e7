/*
 * Error handler for the virtual border router sync flow. It copies the failing error code onto the
 * inner reply and sends that reply to the inner message's sender, so a failed flow still answers
 * its caller. handle applies the thread-context advice, then wraps this, the error and the data in
 * AliyunConnectionManagerImpl$4$AjcClosure1 for the async-backup around advice, which reaches
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class AliyunConnectionManagerImpl$4 extends FlowErrorHandler {
    /**
     * Package-visible so the AliyunConnectionManagerImpl$4$1 callbacks can reach the manager,
     * message and inner reply through this handler.
     */
    final AliyunConnectionManagerImpl manager;
    final SyncVirtualBorderRouterInnerReply sreply;
    final SyncVirtualBorderRouterInnerMsg msg;

    AliyunConnectionManagerImpl$4(AliyunConnectionManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncVirtualBorderRouterInnerReply syncVirtualBorderRouterInnerReply, SyncVirtualBorderRouterInnerMsg syncVirtualBorderRouterInnerMsg) {
        super(asyncBackup, asyncBackupArr);
        this.manager = manager;
        this.sreply = syncVirtualBorderRouterInnerReply;
        this.msg = syncVirtualBorderRouterInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(AliyunConnectionManagerImpl$4 ajc$this, ErrorCode errCode, Map data) {
        // Setting the error first means the reply that goes out already carries it.
        ajc$this.sreply.setError(errCode);
        ajc$this.manager.bus.reply(ajc$this.msg, ajc$this.sreply);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$c80dad98(this, new AliyunConnectionManagerImpl$4$AjcClosure1(new Object[]{this, errCode, data}));
    }
}
