/*
 * Brings the local EcsImageVO rows for one data center into line with the custom images that the
 * remote side reports as Available. run reads the data center from the flow data and sends a sync
 * request over the cloud bus. On a successful reply it calls syncEcsImages and then advances the
 * flow. syncEcsImages removes local rows the remote no longer lists, creates rows for new remote
 * images and rewrites the existing rows from the remote properties, linking each one to a local
 * image with a matching checksum.
 */
package org.fenlario.aliyun.image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.image.EcsImageProperty;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.SyncEcsImageFromRemoteReply;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.image.ImageAO_;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SyncZstackImageExistedInRemoteFlow extends NoRollbackFlow {
    private static final CLogger logger = Utils.getLogger(SyncZstackImageExistedInRemoteFlow.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    /**
     * Treats the reply's images as the full remote list for dcUuid, so any local row absent from
     * it is deleted. Example: if the subtraction puts id a in delList and c in addList, and b is
     * in both lists, then a's rows are removed, c is persisted with a fresh uuid, and b is updated
     * in place under its stored uuid.
     */
    final void syncEcsImages(SyncEcsImageFromRemoteReply reply, String dcUuid) {
        List<EcsImageVO> vos = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dcUuid).list();
        List<String> delList = new ArrayList<>();
        List<String> addList = new ArrayList<>();
        // local images to drop and remote images to create, by set difference
        CollectionUtils.subtract(vos, reply.getImages()).forEach(vo -> delList.add(((EcsImageVO) vo).getEcsImageId()));
        CollectionUtils.subtract(reply.getImages(), vos).forEach(vo-> addList.add(((EcsImageProperty) vo).getEcsImageId()));

        for(String id: delList) {
            // Filters by data center and image id together, so the same image id stored under
            // another data center is left alone. Every matching row is removed, not just the
            // first.
            List<EcsImageVO> vo = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dcUuid).eq(EcsImageVO_.ecsImageId, id).list();
            vo.forEach(evo -> dbf.remove(evo));
        }
        for (EcsImageProperty property : reply.getImages()) {
            EcsImageVO vo = new EcsImageVO();
            vo.setDescription(property.getDescription());
            vo.setEcsImageSize(Long.valueOf(property.getEcsImageSize()));
            vo.setEcsImageId(property.getEcsImageId());
            vo.setOssMd5Sum(property.getRawMd5Sum());
            vo.setName(property.getName());
            // The type is fixed to custom, matching the owner alias requested in run.
            vo.setType(EcsImageType.custom);
            vo.setDataCenterUuid(dcUuid);
            vo.setFormat(property.getFormat());
            vo.setPlatform(property.getPlatform());

            // Links to the first local image whose md5Sum equals the remote qcow2 checksum, and
            // leaves the link unset when none matches. The raw checksum, not this one, is what
            // gets stored as the OSS checksum above.
            List<ImageVO> ivos = Q.New(ImageVO.class).eq(ImageAO_.md5Sum, property.getQcow2Md5Sum()).list();
            if (ivos.size() > 0) {
                vo.setLocalImageUuid(ivos.get(0).getUuid());
            }

            if (addList.contains(property.getEcsImageId())) {
                vo.setUuid(Platform.getUuid());
                dbf.persistAndRefresh(vo);
            } else {
                // Reuses the stored uuid so that updateAndRefresh overwrites the existing row
                // instead of adding a second row for the same image id.
                EcsImageVO oldVO = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dcUuid)
                        .eq(EcsImageVO_.ecsImageId, property.getEcsImageId() ).find();
                vo.setUuid(oldVO.getUuid());
                logger.debug(String.format("update EcsImageVO, uuid is: %s", oldVO.getUuid()));
                dbf.updateAndRefresh(vo);
            }
        }
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The flow data must already hold a DataCenterVO under this key. Its region selects which
        // remote images are listed, and its uuid both routes the message and scopes the local
        // rows.
        final DataCenterVO vo = (DataCenterVO) data.get("datacenter_spec");
        SyncEcsImageFromRemoteMsg smsg = new SyncEcsImageFromRemoteMsg();
        smsg.setStatus("Available");
        smsg.setImageOwnerAlias(EcsImageType.custom.toString());
        smsg.setRegionId(vo.getRegionId());
        smsg.setAccountUuid((String)data.get("aliyun.account.uuid"));
        // Targets the aliyun.sdk service instance chosen by the data center uuid.
        bus.makeTargetServiceIdByResourceUuid(smsg, "aliyun.sdk", vo.getUuid());
        bus.send(smsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    SyncEcsImageFromRemoteReply rpl = (SyncEcsImageFromRemoteReply) reply;
                    syncEcsImages(rpl, vo.getUuid());
                    // next is called only after the local rows are written, so later flows see the
                    // synced table.
                    trigger.next();
                } else {
                    // On failure the local table is left untouched and the reply's error is passed
                    // to the trigger.
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
