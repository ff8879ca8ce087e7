// Stand-in for the management server the plug-in runs in: called after a failed chain is rolled back.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class FlowErrorHandler implements AsyncBackup {
    public FlowErrorHandler(AsyncBackup... backups) {
    }

    public FlowErrorHandler(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract void handle(ErrorCode errorCode, Map data);
}
