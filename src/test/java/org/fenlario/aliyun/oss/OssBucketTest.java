/*
 * Exercises the OSS bucket jobs: create, list, add, attach and detach, file listing and deletion,
 * and remote and local bucket deletion, mostly sent through behind. Results are checked in the
 * OssBucketVO rows and in the buckets and objects that the client from standInOss reports. Small
 * helpers build messages from formatted JSON with Gson, assert success, read one field of a reply
 * as JSON, and find a row by uuid or a remote bucket by name. Bucket names get a random suffix, so
 * remote buckets made by different tests never share a name.
 */
package org.fenlario.aliyun.oss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.stream.Collectors;

import com.aliyun.oss.OSSClient;
import com.aliyun.oss.model.Bucket;
import com.google.gson.Gson;
import org.junit.Test;
import org.fenlario.core.Platform;
import org.fenlario.datacenter.DataCenterTestSupport;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteEvent;
import org.fenlario.header.aliyun.oss.APIAddOssBucketFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIAttachOssBucketToEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APICreateOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketFileRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketNameLocalMsg;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteEvent;
import org.fenlario.header.aliyun.oss.APIDeleteOssBucketRemoteMsg;
import org.fenlario.header.aliyun.oss.APIDetachOssBucketFromEcsDataCenterMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketFileFromRemoteReply;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteMsg;
import org.fenlario.header.aliyun.oss.APIGetOssBucketNameFromRemoteReply;
import org.fenlario.header.aliyun.oss.APIQueryOssBucketFileNameMsg;
import org.fenlario.header.aliyun.oss.APIQueryOssBucketFileNameReply;
import org.fenlario.header.aliyun.oss.OssBucketVO;
import org.fenlario.header.message.MessageReply;

/**
 * The OSS bucket jobs, behind the licence check, against the Aliyun stand-in's OSS.
 */
public class OssBucketTest extends DataCenterTestSupport {
    /**
     * On failure the reply's error text becomes the assertion message; the same reply is returned
     * so calls can chain.
     */
    private static <T extends MessageReply> T ok(T reply) {
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        return reply;
    }

    /**
     * String.format fills in the %s places, and Gson's lenient reading accepts the single quotes
     * and bare keys used in the tests' JSON.
     */
    private static <T> T msg(Class<T> clz, String json, Object... args) {
        return new Gson().fromJson(String.format(json, args), clz);
    }

    /**
     * A field of the answer, as the start prints it.
     */
    private static String json(MessageReply reply, String field) {
        // The whole reply is turned into a Gson tree and the field comes back as JSON text, so a
        // list of names reads ["a.txt","b.txt"] and strings keep their quotes. A field the reply
        // lacks makes get return null, and toString then throws.
        return new Gson().toJsonTree(reply).getAsJsonObject().get(field).toString();
    }

    private static OssBucketVO row(String uuid) {
        // The delete tests rely on this being null once the row has gone.
        return host.getBean(DatabaseFacade.class).findByUuid(uuid, OssBucketVO.class);
    }

    private static String newName() {
        // bucket- plus the first twelve characters of a fresh uuid.
        return "bucket-" + Platform.getUuid().substring(0, 12);
    }

    /**
     * Creates a bucket of that name in the data center's region; returns its row's uuid.
     */
    private static String createBucket(String dcUuid, String name) {
        return ok((APICreateOssBucketRemoteEvent) behind(msg(APICreateOssBucketRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'%s'}", dcUuid, name))).getInventory().getUuid();
    }

    private static Bucket standInBucket(String name) {
        // Every bucket the client lists is scanned for an exact name match; null when none is
        // found, which shows a bucket is gone.
        return standInOss().listBuckets().stream().filter(b -> b.getName().equals(name)).findFirst().orElse(null);
    }

    @Test
    public void createMakesTheBucketInTheDataCentersRegionThenItsRow() {
        String dc = dataCenter("cn-beijing").getUuid();
        String name = newName();

        String uuid = createBucket(dc, name);
        assertEquals(dc, row(uuid).getDataCenterUuid());
        assertEquals(name, row(uuid).getBucketName());
        // The bucket's location is oss- followed by the data center's region, here oss-cn-beijing.
        assertEquals("oss-cn-beijing", standInBucket(name).getLocation());

        // A second create with the same name fails and adds no row, so the count stays at one.
        APICreateOssBucketRemoteEvent taken = behind(msg(APICreateOssBucketRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'%s'}", dc, name));
        assertFalse(taken.isSuccess());
        assertEquals(1, Q.New(OssBucketVO.class).count().longValue());
    }

    @Test
    public void getNamesListsTheAccountsBuckets() {
        String dc = dataCenter("cn-shanghai").getUuid();
        String name = newName();
        createBucket(dc, name);

        APIGetOssBucketNameFromRemoteReply reply = ok(behind(msg(APIGetOssBucketNameFromRemoteMsg.class,
                "{dataCenterUuid:'%s'}", dc)));
        // The name is matched with its quotes, so a longer name that contains it cannot pass.
        assertTrue(json(reply, "names").contains('"' + name + '"'));
    }

    @Test
    public void addKeepsARowWithoutAskingAliyun() {
        String dc = dataCenter("cn-hangzhou").getUuid();

        // The name kept-<dc uuid> was never created remotely, yet add succeeds and stores the row
        // under this data center.
        APIAddOssBucketFromRemoteEvent evt = ok(behind(msg(APIAddOssBucketFromRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'kept-%s'}", dc, dc)));
        assertEquals("kept-" + dc, row(evt.getInventory().getUuid()).getBucketName());
        assertEquals(dc, row(evt.getInventory().getUuid()).getDataCenterUuid());
    }

    @Test
    public void aDataCenterHasOneCurrentBucketAndDetachClearsIt() {
        String dc = dataCenter("cn-hangzhou").getUuid();
        String first = ok((APIAddOssBucketFromRemoteEvent) behind(msg(APIAddOssBucketFromRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'first'}", dc))).getInventory().getUuid();
        String second = ok((APIAddOssBucketFromRemoteEvent) behind(msg(APIAddOssBucketFromRemoteMsg.class,
                "{dataCenterUuid:'%s',bucketName:'second'}", dc))).getInventory().getUuid();

        // current is the string "true" or "false". Attaching the second bucket of the same data
        // center turns the first back to "false", so at most one is current.
        ok(behind(msg(APIAttachOssBucketToEcsDataCenterMsg.class, "{ossBucketUuid:'%s'}", first)));
        assertEquals("true", row(first).getCurrent());
        ok(behind(msg(APIAttachOssBucketToEcsDataCenterMsg.class, "{ossBucketUuid:'%s'}", second)));
        assertEquals("false", row(first).getCurrent());
        assertEquals("true", row(second).getCurrent());

        // Detaching the current bucket leaves none current; the earlier one is not made current
        // again.
        ok(behind(msg(APIDetachOssBucketFromEcsDataCenterMsg.class, "{ossBucketUuid:'%s'}", second)));
        assertEquals("false", row(second).getCurrent());
        assertEquals("false", row(first).getCurrent());
    }

    @Test
    public void getFilesListsTheBucketsObjectsAndDeleteFileRemovesOne() {
        String name = newName();
        String uuid = createBucket(dataCenter("cn-qingdao").getUuid(), name);
        OSSClient oss = standInOss();
        // The objects are put through the client directly, so the listing below must come from the
        // remote bucket.
        oss.putObject(name, "a.txt", new ByteArrayInputStream("a".getBytes()));
        oss.putObject(name, "b.txt", new ByteArrayInputStream("b".getBytes()));

        APIGetOssBucketFileFromRemoteReply files = ok(behind(msg(APIGetOssBucketFileFromRemoteMsg.class,
                "{uuid:'%s'}", uuid)));
        // The order a.txt then b.txt is asserted exactly.
        assertEquals("[\"a.txt\",\"b.txt\"]", json(files, "voList"));

        ok(behind(msg(APIDeleteOssBucketFileRemoteMsg.class, "{uuid:'%s',fileName:'a.txt'}", uuid)));
        assertEquals(List.of("b.txt"), oss.listObjects(name).getObjectSummaries().stream().map(o -> o.getKey())
                .collect(Collectors.toList()));
    }

    @Test
    public void deleteRemoteEmptiesAndDeletesTheBucketButKeepsItsRow() {
        String name = newName();
        String uuid = createBucket(dataCenter("cn-zhangjiakou").getUuid(), name);
        // An object is left inside, so the remote delete must empty the bucket before it can
        // delete it.
        standInOss().putObject(name, "left.txt", new ByteArrayInputStream("x".getBytes()));

        ok(behind(msg(APIDeleteOssBucketRemoteMsg.class, "{uuid:'%s'}", uuid)));
        assertNull(standInBucket(name));
        assertNotNull(row(uuid));

        // A second remote delete fails, because the row remains while the bucket no longer exists
        // remotely.
        APIDeleteOssBucketRemoteEvent gone = behind(msg(APIDeleteOssBucketRemoteMsg.class, "{uuid:'%s'}", uuid));
        assertFalse(gone.isSuccess());
    }

    @Test
    public void deleteLocalRemovesOnlyTheRow() {
        String name = newName();
        String uuid = createBucket(dataCenter("cn-shenzhen").getUuid(), name);

        // The row goes, but the remote bucket is still listed.
        ok(behind(msg(APIDeleteOssBucketNameLocalMsg.class, "{uuid:'%s'}", uuid)));
        assertNull(row(uuid));
        assertNotNull(standInBucket(name));
    }

    @Test
    public void queryAnswersTheRowsThatMeetTheConditions() {
        String dc = dataCenter("cn-hangzhou").getUuid();
        // These adds are not checked with ok, yet the query below depends on both having
        // succeeded.
        behind(msg(APIAddOssBucketFromRemoteMsg.class, "{dataCenterUuid:'%s',bucketName:'one'}", dc));
        behind(msg(APIAddOssBucketFromRemoteMsg.class, "{dataCenterUuid:'%s',bucketName:'two'}", dc));

        // The query goes through call rather than behind. Each returned uuid is mapped back to its
        // row's name, and only two matches.
        APIQueryOssBucketFileNameReply reply = ok(call(msg(APIQueryOssBucketFileNameMsg.class,
                "{conditions:[{name:'bucketName',op:'=',value:'two'}]}")));
        assertEquals(List.of("two"), reply.getInventories().stream().map(i -> row(i.getUuid()).getBucketName())
                .collect(Collectors.toList()));
    }
}
