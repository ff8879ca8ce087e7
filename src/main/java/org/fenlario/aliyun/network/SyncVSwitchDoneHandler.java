/*
 * Flow-done callback that hands the stored vswitch list, map and completion to the extension's
 * afterSyncEcsVSwitch, ignoring the data map it is given.
 */
package org.fenlario.aliyun.network;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SyncVSwitchDoneHandler extends FlowDoneHandler {
    final AliyunNetworkExtension extension;
    private final List vswitches;
    private final Map map;
    private final Completion completion;

    SyncVSwitchDoneHandler(AliyunNetworkExtension extension, AsyncBackup backup, AsyncBackup[] backups, List vswitches, Map map, Completion completion) {
        super(backup, backups);
        this.extension = extension;
        this.vswitches = vswitches;
        this.map = map;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        // The list is held by reference, so entries added after construction reach
        // afterSyncEcsVSwitch; this handler never calls the completion itself.
        extension.afterSyncEcsVSwitch(vswitches, map, completion);
    }
}
