// Stand-in for the management server the plug-in runs in: called when every step of a chain is done.
package org.fenlario.header.core.workflow;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;

public abstract class FlowDoneHandler implements AsyncBackup {
    public FlowDoneHandler(AsyncBackup... backups) {
    }

    public FlowDoneHandler(AsyncBackup one, AsyncBackup[] others) {
    }

    public abstract void handle(Map data);
}
