/*
 * Handles the bus reply to a create-disk-from-remote request. run sets thread context and routes
 * the reply through AsyncBackupAspect's around advice to run_aroundBody0. On success it builds a
 * new disk row from message fields, the remote disk ID in the reply and fixed defaults. It then
 * persists the row, adds two system tags keyed by its UUID and publishes the event with the row's
 * inventory. On failure it publishes the event carrying the reply's error; no task chain is
 * advanced here.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Optional;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteEvent;
import org.fenlario.header.aliyun.storage.disk.APICreateAliyunDiskFromRemoteMsg;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskCategory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskChargeType;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskInventory;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskStatus;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskSystemTags;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskType;
import org.fenlario.header.aliyun.storage.disk.AliyunDiskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.tag.SystemTagCreator;

class AliyunDiskManagerImpl$17 extends CloudBusCallBack {
    final AliyunDiskManagerImpl impl;
    private final APICreateAliyunDiskFromRemoteMsg msg;
    private final APICreateAliyunDiskFromRemoteEvent event;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AliyunDiskManagerImpl$17$AjcClosure1(new Object[]{this, reply}));
    }

    AliyunDiskManagerImpl$17(AliyunDiskManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateAliyunDiskFromRemoteMsg msg, APICreateAliyunDiskFromRemoteEvent event) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(AliyunDiskManagerImpl$17 object, MessageReply reply) {
        AliyunDiskVO vo;
        if (reply.isSuccess()) {
            vo = new AliyunDiskVO();
            // A caller-supplied resource UUID wins; only when it is null is a fresh one taken from
            // Platform.getUuid.
            String uuid = object.msg.getResourceUuid() != null ? object.msg.getResourceUuid() : Platform.getUuid();
            vo.setUuid(uuid);
            // map yields an empty Optional when the getter returns null, so a missing size, name,
            // description or category leaves that field of vo unset instead of writing null into
            // it.
            Optional.of(object.msg).map(APICreateAliyunDiskFromRemoteMsg::getSizeWithGB).ifPresent(vo::setSizeWithGB);
            Optional.of(object.msg).map(APICreateAliyunDiskFromRemoteMsg::getName).ifPresent(vo::setName);
            Optional.of(object.msg).map(APICreateAliyunDiskFromRemoteMsg::getDescription).ifPresent(vo::setDescription);
            Optional.of(object.msg).map(APICreateAliyunDiskFromRemoteMsg::getDiskCategory).ifPresent((aType) -> {
                // The message's category value is converted through AliyunDiskCategory.get before
                // it is stored.
                vo.setDiskCategory(AliyunDiskCategory.get(aType));
            });
            // Unlike the optional fields above, the identity UUID is copied with no null check.
            vo.setIdentityZoneUuid(object.msg.getIdentityUuid());
            // The cast expects a successful reply to be a CreateAliyunDiskRemoteReply; any other
            // reply type throws ClassCastException here, before the row is persisted, and no event
            // is published.
            vo.setDiskId(((CreateAliyunDiskRemoteReply)reply).getDiskId());
            // Type, charge type and status are fixed here: a disk made this way is recorded as a
            // data disk, PostPaid and Available.
            vo.setDiskType(AliyunDiskType.data);
            vo.setDiskChargeType(AliyunDiskChargeType.PostPaid);
            vo.setStatus(AliyunDiskStatus.Available);
            vo.setAccountUuid(object.msg.getSession().getAccountUuid());
            // The row is saved before either tag is created, so if persisting throws, no tag is
            // made and no event goes out.
            object.impl.dbf.persistAndRefresh(vo);
            SystemTagCreator creator = AliyunDiskSystemTags.DISK_AUTO_DELETED.newSystemTagCreator(vo.getUuid());
            // The AUTO_DELETED tag is created with inherent false and the PORTABLE tag below with
            // inherent true; both set recreate true, and one creator variable is reused for the
            // two.
            creator.inherent = false;
            creator.recreate = true;
            creator.create();
            creator = AliyunDiskSystemTags.DISK_PORTABLE.newSystemTagCreator(vo.getUuid());
            creator.inherent = true;
            creator.recreate = true;
            creator.create();
            object.event.setInventory(AliyunDiskInventory.valueOf(vo));
            object.impl.bus.publish(object.event);
        } else {
            // Both branches publish the same event object exactly once; only its inventory or its
            // error differs.
            object.event.setError(reply.getError());
            object.impl.bus.publish(object.event);
        }

    }
}
