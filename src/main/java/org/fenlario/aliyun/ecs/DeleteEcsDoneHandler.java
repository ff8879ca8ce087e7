/*
 * Done handler for one instance's stop-and-delete chain. It runs only after the remote delete
 * reply succeeded, then removes the instance's database row through the extension's facade and
 * signals done so the per-instance loop can move on. Because the row is removed here and not
 * earlier, it stays in place while remote deletion fails.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.fenlario.header.aliyun.ecs.EcsInstanceInventory;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class DeleteEcsDoneHandler extends FlowDoneHandler {

    DeleteEcsDoneHandler(AliyunEcsCascadeExtension extension, EcsInstanceInventory inventory, EcsInstanceVO evo, NoErrorCompletion completion) {
        super(completion);
        this.extension = extension;
        this.inventory = inventory;
        this.evo = evo;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        AliyunEcsCascadeExtension.logger.debug("Delete ecs instance: " + inventory.getUuid() + " succeed!");
        extension.dbf.remove(evo);
        completion.done();
    }

    private final EcsInstanceInventory inventory;
    private final EcsInstanceVO evo;
    private final NoErrorCompletion completion;
    final AliyunEcsCascadeExtension extension;
}
