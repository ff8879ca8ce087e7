/*
 * Adapts a flow-done callback to a Completion: handle reports success to the stored completion and
 * ignores the data map; the backups go to the superclass and the extension is only stored.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CompletionDoneHandler extends FlowDoneHandler {
    final AliyunNetworkExtension extension;
    private final Completion completion;

    CompletionDoneHandler(AliyunNetworkExtension extension, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        completion.success();
    }
}
