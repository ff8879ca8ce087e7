/*
 * A workflow step with no rollback that asks backup storage to delete the raw export of an image.
 * run reads the CreateEcsImageInnerMsg that an earlier step put into the shared flow data. It
 * copies that message's image and backup storage UUIDs into a deletion message, routes the message
 * by image UUID and sends it on the cloud bus. The callback moves the trigger on whatever the
 * reply says. Dependencies such as bus are injected in the constructor, so they are set before run
 * is called.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.aliyun.image.CreateEcsImageInnerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.backup.imagestore.DeleteExportedImageFromImageStoreBackupStorageMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DeleteExportedImageFromLocalFlow extends NoRollbackFlow implements ConfigurableObject {
    private static final CLogger logger = Utils.getLogger(DeleteExportedImageFromLocalFlow.class);

    @Autowired
    protected CloudBus bus;

    // the dependency injection that weaving @Configurable would add
    public DeleteExportedImageFromLocalFlow() {
        AnnotationBeanConfigurerAspect.aspectOf().configureBean(this);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The key must match the one used when the message was stored; if nothing is stored under
        // it, msg is null and the next line throws a NullPointerException.
        CreateEcsImageInnerMsg msg = (CreateEcsImageInnerMsg) data.get("creata.ecs.image.inner.message");

        DeleteExportedImageFromImageStoreBackupStorageMsg demsg = new DeleteExportedImageFromImageStoreBackupStorageMsg();
        demsg.setImageUuid(msg.getImageUuid());
        demsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        demsg.setExportFormat("raw");
        // Routes to the storage.backup service by image UUID.
        bus.makeTargetServiceIdByResourceUuid(demsg, "storage.backup", demsg.getImageUuid());
        // trigger is passed twice: once as the callback's AsyncBackup and once as the trigger
        // whose next it calls.
        bus.send(demsg, new DeleteExportedImageFromLocalFlow$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
