/*
 * Adapts a flow error callback to a Completion: handle passes the error code unchanged to the
 * stored completion's fail and ignores the data map; the backups are handed to the superclass
 * constructor.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class ErrorHandler extends FlowErrorHandler {
    final AliyunNetworkExtension extension;
    private final Completion completion;

    ErrorHandler(AliyunNetworkExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
