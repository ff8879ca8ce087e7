/*
 * Finishes a successful virtual border router sync flow by sending the inner reply back to the
 * sender of the inner message. handle applies the thread-context before advice. It then passes
 * this and the flow data to the async-backup around advice through
 * AliyunConnectionManagerImpl$3$AjcClosure1, whose run reaches handle_aroundBody0 and sends the
 * reply. No error is set on this path, so the reply goes out carrying whatever inventory was
 * stored on it.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerMsg;
import org.fenlario.header.aliyun.network.connection.SyncVirtualBorderRouterInnerReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class AliyunConnectionManagerImpl$3 extends FlowDoneHandler {
    final AliyunConnectionManagerImpl manager;
    private final SyncVirtualBorderRouterInnerMsg msg;
    private final SyncVirtualBorderRouterInnerReply sreply;

    AliyunConnectionManagerImpl$3(AliyunConnectionManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncVirtualBorderRouterInnerMsg syncVirtualBorderRouterInnerMsg, SyncVirtualBorderRouterInnerReply syncVirtualBorderRouterInnerReply) {
        super(asyncBackup, asyncBackupArr);
        this.manager = manager;
        this.msg = syncVirtualBorderRouterInnerMsg;
        this.sreply = syncVirtualBorderRouterInnerReply;
        // Called last in the constructor so the advice sees the assigned manager, message and
        // reply.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(AliyunConnectionManagerImpl$3 ajc$this, Map data) {
        ajc$this.manager.bus.reply(ajc$this.msg, ajc$this.sreply);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$e2d8978a(this, new AliyunConnectionManagerImpl$3$AjcClosure1(new Object[]{this, data}));
    }
}
