/*
 * Drives the database backup messages through behind() and checks their effects on disk and in the
 * OSS client from standInOss(). Each message is built from a JSON template with Gson, and ok
 * asserts success. Replies become JsonObjects, so fields such as bucketName, local and remote are
 * read by name. Every test first adds the current Aliyun key. backupBucket both creates and finds
 * a region's bucket, so tests call it after a job to learn the bucket name the job used.
 */
package org.fenlario.hybrid.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.fenlario.HostTestSupport;
import org.fenlario.core.Platform;
import org.fenlario.core.config.GlobalConfigFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.aliyun.oss.APICreateOssBackupBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBackupBucketFromRemoteMsg;
import org.fenlario.header.hybrid.backup.APIBackupDatabaseToPublicCloudMsg;
import org.fenlario.header.hybrid.backup.APIDeleteBackupFileInPublicMsg;
import org.fenlario.header.hybrid.backup.APIDownloadBackupFileFromPublicCloudMsg;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.message.MessageReply;

/**
 * The database backup jobs, behind the licence check: the host's databases dumped, kept under the host's
 * home folder and in a backup bucket of the Aliyun stand-in's OSS, one bucket a region.
 */
public class DatabaseBackupTest extends HostTestSupport {
    /**
     * Fails the test with the reply's error as the message unless the reply succeeded, and returns
     * the reply with its own type so calls can chain.
     */
    private static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    /**
     * Fills the %s placeholders before parsing, so "{regionId:'%s'}" with "cn-zhangjiakou" becomes
     * {regionId:'cn-zhangjiakou'}; Gson's fromJson parses leniently, which accepts the unquoted
     * keys and single quotes.
     */
    private static <T> T msg(Class<T> clz, String json, Object... args) {
        return new Gson().fromJson(String.format(json, args), clz);
    }

    /**
     * Serialises the reply's fields into a tree, so tests read them by their Java field names
     * without casting to a reply class.
     */
    private static JsonObject json(MessageReply reply) {
        return new Gson().toJsonTree(reply).getAsJsonObject();
    }

    /**
     * Makes the region's backup bucket, or finds it; returns its name.
     */
    private static String backupBucket(String regionId) {
        // The reply carries the name in its bucketName field; the same region always reaches the
        // same bucket, as the first test checks.
        return json(ok(behind(msg(APICreateOssBackupBucketRemoteMsg.class, "{regionId:'%s'}", regionId)))).get("bucketName").getAsString();
    }

    private static List<String> objects(String bucket) {
        // Yields only the object keys, which the tests compare with dump file names.
        return standInOss().listObjects(bucket).getObjectSummaries().stream().map(o -> o.getKey()).collect(Collectors.toList());
    }

    /**
     * Backs the databases up to the region; answers the event as the start prints it.
     */
    private static JsonObject backup(String regionId) {
        // The type must be aliyun; the last test shows aws refused.
        return json(ok(behind(msg(APIBackupDatabaseToPublicCloudMsg.class, "{type:'aliyun',regionId:'%s'}", regionId))));
    }

    @Test
    public void createBackupBucketMakesOneBucketInTheRegion() {
        addCurrentAliyunKey();

        String bucket = backupBucket("cn-zhangjiakou");
        // The name ends with the region and this management server's id, so each server has its
        // own bucket per region.
        assertTrue(bucket.endsWith("-cn-zhangjiakou-" + Platform.getManagementServerId()));
        // Exactly one bucket has this name, and its location is the region with an oss- prefix.
        assertEquals(List.of("oss-cn-zhangjiakou"), standInOss().listBuckets().stream()
                .filter(b -> b.getName().equals(bucket)).map(b -> b.getLocation()).collect(Collectors.toList()));
        // A second call finds the existing bucket instead of making another one.
        assertEquals(bucket, backupBucket("cn-zhangjiakou"));
    }

    @Test
    public void backupDumpsTheDatabasesAndUploadsTheDump() throws Exception {
        addCurrentAliyunKey();

        JsonObject evt = backup("cn-shenzhen");
        File local = new File(evt.get("local").getAsString());
        byte[] head = Files.readAllBytes(local.toPath());
        // The local dump is gzip data, whose first two bytes are 0x1f and 0x8b.
        assertEquals(0x1f, head[0]);
        // The cast is needed: 0x8b is 139, which does not fit a byte, so head[1] holds -117, and
        // comparing it with the int 0x8b would fail.
        assertEquals((byte) 0x8b, head[1]);
        // remote is the bucket name, and a later lookup for the region returns that same bucket.
        assertEquals(backupBucket("cn-shenzhen"), evt.get("remote").getAsString());
        assertEquals("cn-shenzhen", evt.get("regionId").getAsString());
        // The uploaded object's key is the local file's name.
        assertTrue(objects(evt.get("remote").getAsString()).contains(local.getName()));
    }

    @Test
    public void getBackupBucketsListsTheDumpsOfEachBucket() {
        addCurrentAliyunKey();
        String file = new File(backup("cn-hangzhou").get("local").getAsString()).getName();

        JsonObject reply = json(ok(behind(new APIGetOssBackupBucketFromRemoteMsg())));
        // Serialised with double quotes, the reply must hold this region's entry with regionId,
        // ossBucket and then the start of its files list, in that field order.
        String hangzhou = String.format("{\"regionId\":\"cn-hangzhou\",\"ossBucket\":\"%s\",\"files\":[", backupBucket("cn-hangzhou"));
        assertTrue(reply.toString(), reply.get("buckets").toString().contains(hangzhou));
        // The dump's file name appears, quoted, among the listed files.
        assertTrue(reply.get("buckets").toString().contains('"' + file + '"'));
    }

    @Test
    public void downloadWritesTheRemoteDumpUnderTheHostsHomeFolder() throws Exception {
        addCurrentAliyunKey();
        byte[] dump = "a dump".getBytes();
        // The object is put straight into the bucket, so the download has a known content to
        // compare.
        standInOss().putObject(backupBucket("us-west-1"), "backup.sql-old.gz", new ByteArrayInputStream(dump));

        JsonObject evt = json(ok(behind(msg(APIDownloadBackupFileFromPublicCloudMsg.class,
                "{regionId:'us-west-1',file:'backup.sql-old.gz'}"))));
        File local = new File(evt.get("local").getAsString());
        assertArrayEquals(dump, Files.readAllBytes(local.toPath()));
        // Downloads land in a folder named backup_to_public, and the file is removed afterwards so
        // the home folder does not keep it.
        assertTrue(local.getParentFile().getName().equals("backup_to_public"));
        local.delete();
    }

    @Test
    public void deleteRemovesTheRemoteDump() {
        addCurrentAliyunKey();
        String bucket = backupBucket("cn-qingdao");
        // A one-byte object is enough for the delete to find.
        standInOss().putObject(bucket, "backup.sql-gone.gz", new ByteArrayInputStream(new byte[1]));

        ok(behind(msg(APIDeleteBackupFileInPublicMsg.class, "{regionId:'cn-qingdao',file:'backup.sql-gone.gz'}")));
        assertFalse(objects(bucket).contains("backup.sql-gone.gz"));
    }

    /**
     * A region without a backup bucket: the bucket lookup finds none, and delete and download skip their step.
     */
    @Test
    public void deleteAndDownloadInARegionWithoutABucketSkip() {
        addCurrentAliyunKey();

        // No bucket is made for cn-chengdu here, yet the delete still succeeds.
        ok(behind(msg(APIDeleteBackupFileInPublicMsg.class, "{regionId:'cn-chengdu',file:'x'}")));
        // The download succeeds too, but its reply has no local field because nothing was written.
        assertFalse(json(ok(behind(msg(APIDownloadBackupFileFromPublicCloudMsg.class,
                "{regionId:'cn-chengdu',file:'x'}")))).has("local"));
    }

    @Test
    public void aBackupBeyondTheRegionsMaximumDeletesTheOldestRemoteDump() {
        addCurrentAliyunKey();
        String bucket = backupBucket("cn-beijing");
        // The name carries this server's id and an early stamp, so after the backup it is the dump
        // that gets pruned.
        String oldest = String.format("backup.sql-%s-20000101000000.gz", Platform.getManagementServerId());
        standInOss().putObject(bucket, oldest, new ByteArrayInputStream(new byte[1]));
        GlobalConfigFacade config = host.getBean(GlobalConfigFacade.class);
        // With the maximum at 1, the new dump leaves room for no older one.
        config.updateValue("hybrid", "max.backup.per.region", 1);
        try {
            String file = new File(backup("cn-beijing").get("local").getAsString()).getName();
            // Only the new dump remains in the bucket.
            assertEquals(List.of(file), objects(bucket));
        } finally {
            // Restored in finally, so a failing assertion does not leave the lowered limit for
            // other tests.
            config.updateValue("hybrid", "max.backup.per.region", 20);
        }
    }

    @Test
    public void onlyAnAdminMayCallAndOnlyForAliyun() {
        // A persisted account of type Normal, and a session for it, make the caller a non-admin.
        AccountVO user = new AccountVO();
        user.setUuid(Platform.getUuid());
        user.setName("user");
        user.setType("Normal");
        host.getBean(DatabaseFacade.class).persistAndRefresh(user);
        SessionInventory session = new SessionInventory();
        session.setUuid(Platform.getUuid());
        session.setAccountUuid(user.getUuid());
        APIGetOssBackupBucketFromRemoteMsg get = new APIGetOssBackupBucketFromRemoteMsg();
        get.setSession(session);

        MessageReply refused = behind(get);
        // The refusal names the message class in its detail text.
        assertEquals("APIGetOssBackupBucketFromRemoteMsg can only be called by admin account", refused.getError().getDetails());
        // This message carries no session; the refusal comes from the type check, which allows
        // only aliyun.
        MessageReply aws = behind(msg(APIBackupDatabaseToPublicCloudMsg.class, "{type:'aws',regionId:'cn-hangzhou'}"));
        assertTrue(aws.getError().getDetails().contains("[aws] is not one of [aliyun]"));
    }
}
