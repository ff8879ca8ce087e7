/*
 * Handles a failed connection-deletion flow by recording the error on the API event and publishing
 * that event through the connection manager's cloud bus. The caller therefore receives the failure
 * as the event response. The flow data map is passed along but never read.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.fenlario.header.aliyun.network.connection.APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteConnectionErrorHandler extends FlowErrorHandler {


    private final APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent evt;
    final AliyunConnectionManagerImpl connectionManager;

    DeleteConnectionErrorHandler(AliyunConnectionManagerImpl connectionManager, AsyncBackup tag, AsyncBackup[] backups, APIDeleteConnectionBetweenL3NetWorkAndAliyunVSwitchEvent evt) {
        super(tag, backups);
        this.connectionManager = connectionManager;
        this.evt = evt;
    }

    @Override
    public void handle(final ErrorCode errCode, Map data) {
        handleBody(this, errCode, data);
       
    }

    // reports the failure on the API event
    static final void handleBody(final DeleteConnectionErrorHandler handler, final ErrorCode errCode, Map data) {
        // The error is set before publish so that the published event carries it.
        handler.evt.setError(errCode);
        // The bus field on AliyunConnectionManagerImpl is read directly, which needs this class to
        // be able to access that field.
        handler.connectionManager.bus.publish(handler.evt);
    }
}
