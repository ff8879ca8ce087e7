/*
 * Each test drives an ECS image job through messages built from JSON and then checks three places:
 * the EcsImageVO rows in the database, the OSS bucket through standInOss(), and ECS itself through
 * a separately keyed AliyunClient. Most tests first build a data center with a current bucket and
 * a local image. The create tests then check four things: the upload, the md5 metadata that lets
 * an existing object be reused, the import, and that a second create is refused. The other tests
 * cover progress computed from stored upload parts, sync of system images, remote and local
 * delete, and query by type.
 */
package org.fenlario.aliyun.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import com.aliyun.oss.model.ObjectMetadata;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesResponse;
import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.aliyun.core.AliyunClient;
import org.fenlario.core.Platform;
import org.fenlario.datacenter.DataCenterTestSupport;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunErrors;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageEvent;
import org.fenlario.header.aliyun.image.APICreateEcsImageFromLocalImageMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageLocalMsg;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteEvent;
import org.fenlario.header.aliyun.image.APIDeleteEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.APIGetCreateEcsImageProgressMsg;
import org.fenlario.header.aliyun.image.APIGetCreateEcsImageProgressReply;
import org.fenlario.header.aliyun.image.APIQueryEcsImageFromLocalMsg;
import org.fenlario.header.aliyun.image.APIQueryEcsImageFromLocalReply;
import org.fenlario.header.aliyun.image.APISyncEcsImageFromRemoteMsg;
import org.fenlario.header.aliyun.image.EcsImageInventory;
import org.fenlario.header.aliyun.image.EcsImageType;
import org.fenlario.header.aliyun.image.EcsImageVO;
import org.fenlario.header.aliyun.image.EcsImageVO_;
import org.fenlario.header.aliyun.oss.APIAttachOssBucketToEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.image.APIAddImageEvent;
import org.fenlario.header.image.APIAddImageMsg;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.APIAddImageStoreBackupStorageEvent;
import org.fenlario.storage.backup.imagestore.APIAddImageStoreBackupStorageMsg;

/**
 * The ECS image jobs: gated ones behind the licence check, against the Aliyun stand-in's ECS and OSS, with local
 * images kept on the host's image-store backup storage.
 */
public class EcsImageTest extends DataCenterTestSupport {
    /**
     * Passes the reply through after failing the test on an unsuccessful reply, with the error as
     * the message. Because it returns its argument typed, it can wrap call or behind inline.
     */
    private static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    /**
     * Builds a message by formatting the arguments into a JSON body and parsing it with Gson,
     * whose lenient parsing accepts the single quotes and unquoted names. Arguments go in
     * unescaped, so one holding a single quote would break the body.
     */
    private static <T> T msg(Class<T> clz, String json, Object... args) {
        return new Gson().fromJson(String.format(json, args), clz);
    }

    /**
     * Serialises the whole reply with Gson and returns one field as compact JSON text, so a nested
     * object can be compared as a string, as the progress test does. A missing field makes get
     * return null and the call throw.
     */
    private static String json(MessageReply reply, String field) {
        return new Gson().toJsonTree(reply).getAsJsonObject().get(field).toString();
    }

    /**
     * Each call draws a fresh uuid, so bucket and image names differ even when tests share a
     * region such as cn-hangzhou.
     */
    private static String newName() {
        return "img-" + Platform.getUuid().substring(0, 12);
    }

    /**
     * A local image of 200 KiB of random bytes on a new image-store backup storage; returns its uuid.
     */
    private static String localImage(String guestOsType) throws Exception {
        // The file is deleted on JVM exit, not at the end of the test.
        File file = File.createTempFile("local-image", ".raw");
        file.deleteOnExit();
        // 200 * 1024 = 204800 bytes, the size the create test later expects as the OSS object's
        // content length. The bytes are random so that each image gets its own md5.
        byte[] bytes = new byte[200 * 1024];
        new Random().nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        // The backup storage is new for every call and rooted in a fresh temporary directory, so
        // images never share a store.
        APIAddImageStoreBackupStorageEvent bs = ok(call(msg(APIAddImageStoreBackupStorageMsg.class,
                "{name:'store',url:'%s'}", Files.createTempDirectory("image-store"))));
        // The image is added by the file's file: URI onto that one backup storage. The uuid
        // returned is the ImageVO's, which the tests later use to read its md5Sum.
        return ok((APIAddImageEvent) call(msg(APIAddImageMsg.class, "{name:'local',url:'%s',guestOsType:'%s',backupStorageUuids:['%s']}",
                file.toURI(), guestOsType, bs.getInventory().getUuid()))).getInventory().getUuid();
    }

    /**
     * A data center of the region whose current bucket is a new one; returns the data center's uuid.
     */
    private static String dataCenterWithBucket(String regionId, String bucket) {
        // The bucket is created first and then attached, and the attach is what makes it the data
        // center's current bucket. Create itself refuses a data center without one, as the refusal
        // test shows.
        String dc = dataCenter(regionId).getUuid();
        String uuid = ok((APICreateOssBucketRemoteEvent) behind(msg(APICreateOssBucketRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'%s'}", dc, bucket))).getInventory().getUuid();
        ok(behind(msg(APIAttachOssBucketToEcsDataCenterMsg.class, "{ossBucketUuid:'%s'}", uuid)));
        return dc;
    }

    /**
     * Returns the event unchecked so that callers can assert either success or the refusal
     * details.
     */
    private static APICreateEcsImageFromLocalImageEvent create(String imageUuid, String dc, String name) {
        return behind(msg(APICreateEcsImageFromLocalImageMsg.class, "{imageUuid:'%s',dataCenterUuid:'%s',name:'%s'}",
                imageUuid, dc, name));
    }

    /**
     * The stand-in's images of the region that have this id, as the ECS SDK describes them.
     */
    private static List<DescribeImagesResponse.Image> standInImages(String regionId, String imageId) throws Exception {
        // Registers a separate key pair on host.getAliyun() so these reads go through their own
        // credentials rather than those the jobs under test use.
        host.getAliyun().addKey("AKstand-in-observer", "observer-secret");
        AliyunClient client = new AliyunClient();
        client.setAccessKey(Map.of("aliyun.accessKey", "AKstand-in-observer", "aliyun.keySecret", "observer-secret"));
        // initialClient must run before getClient, because it binds the client to the region whose
        // images are listed.
        client.initialClient(regionId);
        DescribeImagesRequest request = new DescribeImagesRequest();
        request.setImageId(imageId);
        // An id that is no longer known gives an empty list, which the remote-delete test relies
        // on.
        return client.getClient().getAcsResponse(request).getImages();
    }

    private static EcsImageVO row(String uuid) {
        // Gives null once the row has been deleted.
        return host.getBean(DatabaseFacade.class).findByUuid(uuid, EcsImageVO.class);
    }

    @Test
    public void createUploadsTheLocalImageToOssAndImportsItAndOnlyOnce() throws Exception {
        String bucket = newName();
        String dc = dataCenterWithBucket("cn-hangzhou", bucket);
        String image = localImage("CentOS");
        String name = newName();

        // The returned inventory's row must keep the local image uuid, which is what makes the
        // second create below detectable.
        EcsImageInventory inv = ok(create(image, dc, name)).getInventory();
        assertEquals(image, row(inv.getUuid()).getLocalImageUuid());
        DescribeImagesResponse.Image remote = standInImages("cn-hangzhou", inv.getEcsImageId()).get(0);
        assertEquals(name, remote.getImageName());
        assertEquals("CentOS", remote.getPlatform());
        // get(0) assumes the fresh bucket holds just the one uploaded object. Its key ends with
        // the local image uuid, and ECS imported exactly that key.
        String key = standInOss().listObjects(bucket).getObjectSummaries().get(0).getKey();
        assertTrue(key.endsWith(image));
        assertEquals(key, remote.getDiskDeviceMappings().get(0).getImportOSSObject());
        ObjectMetadata object = standInOss().getObjectMetadata(bucket, key);
        assertEquals(200 * 1024, object.getContentLength());
        // The upload stores the image's md5 as user metadata. The reuse test matches on this
        // value.
        assertEquals(host.getBean(DatabaseFacade.class).findByUuid(image, ImageVO.class).getMd5Sum(),
                object.getUserMetadata().get("oss-file-md5-sum"));
        // No OssUploadPartsVO rows are left behind after a completed upload.
        assertEquals(0, Q.New(OssUploadPartsVO.class).count().longValue());

        // The same image to the same data center is refused, even under a new name.
        APICreateEcsImageFromLocalImageEvent again = create(image, dc, newName());
        assertTrue(again.getError().getDetails().contains("ecs image existed remote and local"));
    }

    @Test
    public void anObjectThatHoldsTheImageAlreadyIsImportedWithoutUploading() throws Exception {
        String bucket = newName();
        String dc = dataCenterWithBucket("cn-beijing", bucket);
        String image = localImage("Ubuntu");
        // The object is only 10 bytes, but it carries the image's md5. The job therefore matches
        // on that metadata alone, not on content or size.
        ObjectMetadata meta = new ObjectMetadata();
        meta.addUserMetadata("oss-file-md5-sum", host.getBean(DatabaseFacade.class).findByUuid(image, ImageVO.class).getMd5Sum());
        standInOss().putObject(bucket, "uploaded-before", new ByteArrayInputStream(new byte[10]), meta);

        EcsImageInventory inv = ok(create(image, dc, newName())).getInventory();
        assertEquals("uploaded-before", standInImages("cn-beijing", inv.getEcsImageId()).get(0)
                .getDiskDeviceMappings().get(0).getImportOSSObject());
        // The bucket still holds only the pre-put key, so nothing was uploaded.
        assertEquals(List.of("uploaded-before"), standInOss().listObjects(bucket).getObjectSummaries().stream()
                .map(o -> o.getKey()).collect(Collectors.toList()));
    }

    @Test
    public void createIsRefusedWithoutACurrentBucketOrForAGuestOsEcsDoesNotImport() throws Exception {
        String noBucket = dataCenter("cn-shanghai").getUuid();

        // Both creates target a data center that has no bucket attached.
        APICreateEcsImageFromLocalImageEvent unattached = create(localImage("Debian"), noBucket, newName());
        assertEquals(AliyunErrors.NO_OSS_BUCKET_ATTACHED_TO_DATACENTER.toString(), unattached.getError().getCode());
        // The Plan 9 create is reported as a platform refusal rather than a missing bucket, so the
        // guest OS check comes before the bucket check.
        APICreateEcsImageFromLocalImageEvent plan9 = create(localImage("Plan 9"), noBucket, newName());
        assertTrue(plan9.getError().getDetails().contains("valid platform:[Plan 9]"));
        // Neither refusal leaves a row behind.
        assertEquals(0, Q.New(EcsImageVO.class).count().longValue());
    }

    @Test
    public void progressIsTheShareOfTheUploadsPartsThatAreStored() throws Exception {
        String dc = dataCenter("cn-hangzhou").getUuid();
        String image = localImage("CentOS");
        // With no current bucket, progress is refused before any upload id is looked at.
        APIGetCreateEcsImageProgressReply none = call(msg(APIGetCreateEcsImageProgressMsg.class,
                "{imageUuid:'%s',dataCenterUuid:'%s'}", image, dc));
        assertTrue(none.getError().getDetails().contains("no ossbucket attached to the datacenter"));

        // A current bucket is written straight to the database. The current flag is the string
        // "true".
        OssBucketVO bucket = new OssBucketVO();
        bucket.setUuid(Platform.getUuid());
        bucket.setDataCenterUuid(dc);
        bucket.setBucketName("progress");
        bucket.setCurrent("true");
        host.getBean(DatabaseFacade.class).persistAndRefresh(bucket);
        // Three parts of one upload are stored, each claiming a total of 8.
        for (int n = 1; n <= 3; n++) {
            OssUploadPartsVO part = new OssUploadPartsVO();
            part.setUploadId("upload-1");
            part.setPartNumber(n);
            part.setTotal(8);
            part.setFileKey("image-file");
            part.setOssBucketUuid(bucket.getUuid());
            host.getBean(DatabaseFacade.class).persistAndRefresh(part);
        }

        APIGetCreateEcsImageProgressReply reply = ok(call(msg(APIGetCreateEcsImageProgressMsg.class,
                "{imageUuid:'%s',dataCenterUuid:'%s',uploadId:'upload-1'}", image, dc)));
        // 3 of 8 parts is 37.5%. The expected "37%" shows the share is rounded down, and the stage
        // is reported as Uploading.
        assertEquals("{\"stage\":\"Uploading\",\"progress\":\"37%\"}", json(reply, "progress"));
    }

    @Test
    public void syncKeepsTheRegionsImagesOfTheTypeAsRows() throws Exception {
        String dc = dataCenter("cn-shenzhen").getUuid();

        // Syncs type system from ECS into rows of this data center.
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "{dataCenterUuid:'%s',type:'system'}", dc)));
        List<EcsImageVO> rows = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dc).list();
        assertFalse(rows.isEmpty());
        assertTrue(rows.stream().allMatch(r -> r.getType() == EcsImageType.system));
        // The synced rows really are ECS images owned by "system".
        assertEquals("system", standInImages("cn-shenzhen", rows.get(0).getEcsImageId()).get(0).getImageOwnerAlias());

        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "{dataCenterUuid:'%s',type:'system'}", dc)));
        // This counts every row, not only this data center's, so a second sync neither duplicates
        // rows nor adds any elsewhere.
        assertEquals(rows.size(), Q.New(EcsImageVO.class).count().intValue());
    }

    @Test
    public void deleteRemoteDeletesTheCustomImageInEcsAndItsRowButRefusesASystemImage() throws Exception {
        String dc = dataCenterWithBucket("cn-qingdao", newName());
        EcsImageInventory inv = ok(create(localImage("CentOS"), dc, newName())).getInventory();

        // A custom image made by create is removed both as a row and at ECS.
        ok(behind(msg(APIDeleteEcsImageRemoteMsg.class, "{uuid:'%s'}", inv.getUuid())));
        assertNull(row(inv.getUuid()));
        assertTrue(standInImages("cn-qingdao", inv.getEcsImageId()).isEmpty());

        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "{dataCenterUuid:'%s',type:'system'}", dc)));
        EcsImageVO system = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dc).list().get(0);
        // A synced system image is refused for remote delete and stays at ECS.
        APIDeleteEcsImageRemoteEvent refused = behind(msg(APIDeleteEcsImageRemoteMsg.class, "{uuid:'%s'}", system.getUuid()));
        assertTrue(refused.getError().getDetails().contains("can not delete ecs system image remote"));
        assertEquals(1, standInImages("cn-qingdao", system.getEcsImageId()).size());
    }

    @Test
    public void deleteLocalRemovesOnlyTheRow() throws Exception {
        String dc = dataCenter("cn-zhangjiakou").getUuid();
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "{dataCenterUuid:'%s',type:'system'}", dc)));
        EcsImageVO image = Q.New(EcsImageVO.class).eq(EcsImageVO_.dataCenterUuid, dc).list().get(0);

        // Local delete leaves the ECS image in place, so a later sync would bring the row back.
        ok(behind(msg(APIDeleteEcsImageLocalMsg.class, "{uuid:'%s'}", image.getUuid())));
        assertNull(row(image.getUuid()));
        assertEquals(1, standInImages("cn-zhangjiakou", image.getEcsImageId()).size());
    }

    @Test
    public void queryTakesSelfForTheCustomImages() throws Exception {
        String dc = dataCenter("cn-shenzhen").getUuid();
        ok(behind(msg(APISyncEcsImageFromRemoteMsg.class, "{dataCenterUuid:'%s',type:'system'}", dc)));
        // Counts all rows, which here are only the synced system images.
        int system = Q.New(EcsImageVO.class).count().intValue();

        // Querying type self finds none, because sync of type system stores no custom images.
        APIQueryEcsImageFromLocalReply self = ok(call(msg(APIQueryEcsImageFromLocalMsg.class,
                "{conditions:[{name:'type',op:'=',value:'self'}]}")));
        assertEquals(0, self.getInventories().size());
        APIQueryEcsImageFromLocalReply all = ok(call(msg(APIQueryEcsImageFromLocalMsg.class,
                "{conditions:[{name:'type',op:'=',value:'system'}]}")));
        assertEquals(system, all.getInventories().size());
    }
}
