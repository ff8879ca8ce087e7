package org.fenlario.aliyun.core;
import com.aliyun.oss.model.CompleteMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadRequest;
import com.aliyun.oss.model.InitiateMultipartUploadResult;
import com.aliyun.oss.model.OSSObjectSummary;
import com.aliyun.oss.model.ObjectListing;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PartETag;
import com.aliyun.oss.model.PutObjectResult;
import com.aliyun.oss.model.UploadPartRequest;
import com.aliyun.oss.model.UploadPartResult;
import com.aliyuncs.AcsRequest;
import com.aliyuncs.ecs.model.v20140526.AddTagsRequest;
import com.aliyuncs.ecs.model.v20140526.DeleteInstanceRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesRequest;
import com.aliyuncs.ecs.model.v20140526.DescribeImagesResponse;
import com.aliyuncs.ecs.model.v20140526.ImportImageRequest;
import com.aliyuncs.ecs.model.v20140526.ImportImageResponse;
import com.aliyuncs.exceptions.ClientException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.aliyun.AliyunException;
import org.fenlario.header.aliyun.AliyunOssException;
import org.fenlario.header.aliyun.ecs.DeleteEcsInstanceRemoteMsg;
import org.fenlario.header.aliyun.ecs.DeleteEcsInstanceRemoteReply;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteMsg;
import org.fenlario.header.aliyun.image.DescribeEcsImageRemoteReply;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsMsg;
import org.fenlario.header.aliyun.image.ImportImageFromOssToEcsReply;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileMsg;
import org.fenlario.header.aliyun.oss.DeleteOssBucketFileReply;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteMsg;
import org.fenlario.header.aliyun.oss.DescribeOssFileRemoteReply;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO;
import org.fenlario.header.aliyun.oss.OssUploadPartsVO_;
import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.aliyun.oss.UploadOssFileReply;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Serves Aliyun ECS image and instance messages and OSS file messages. Each handler sends its
 * reply through the cloud bus.
 */
public class AliyunSdkImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(AliyunSdkImpl.class);
    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;

    private void handle(ImportImageFromOssToEcsMsg msg) {
        final ImportImageFromOssToEcsReply reply = new ImportImageFromOssToEcsReply();

        AliyunClient client = getAliyunClient(msg);

        ImportImageRequest req = new ImportImageRequest();
        req.setRegionId(msg.getRegionId());
        req.setImageName(msg.getImageName());
        req.setDescription(msg.getDescription());

        req.setPlatform(msg.getPlatform());
        req.setOSType(msg.getGuestOsType());
        ImportImageRequest.DiskDeviceMapping mapping = new ImportImageRequest.DiskDeviceMapping();
        mapping.setFormat(msg.getImageType());
        // The size is passed as an int, taken from the GB value of the message.
        mapping.setDiskImSize(msg.getOsGBSize().intValue());
        mapping.setOSSBucket(msg.getOssBucketName());
        mapping.setOSSObject(msg.getOssObjectName());
        req.setDiskDeviceMappings(Collections.singletonList(mapping));

        // Images are looked up by the ecs.oss.key tag, which is set to the OSS object name after a
        // successful import. If a tagged image already exists, its details are returned and no
        // second import is started.
        DescribeImagesRequest dreq = new DescribeImagesRequest();
        dreq.setPageSize(50);
        dreq.setRegionId(msg.getRegionId());
        dreq.setTag1Key("ecs.oss.key");
        dreq.setTag1Value(msg.getOssObjectName());
        try {
            DescribeImagesResponse dres = AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) dreq);
            if (dres.getTotalCount().intValue() > 0) {
                logger.debug("image already existed remote, just sync it.");
                reply.setEcsImageId(((DescribeImagesResponse.Image) dres.getImages().get(0)).getImageId());
                reply.setEcsImageName(((DescribeImagesResponse.Image) dres.getImages().get(0)).getImageName());
                reply.setOsType(((DescribeImagesResponse.Image) dres.getImages().get(0)).getOSType());
                reply.setCreateTime(((DescribeImagesResponse.Image) dres.getImages().get(0)).getCreationTime());
                bus.reply(msg, reply);
                return;
            }
            ImportImageResponse res = AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) req);
            // Tags are added and details re-read only when the task reports "Success". Any other
            // status returns the task id with an error.
            String status = progress(client, res.getTaskId(), req.getRegionId());
            if (status.equals("Success")) {
                AddTagsRequest areq = new AddTagsRequest();
                areq.setRegionId(msg.getRegionId());
                areq.setResourceType("image");
                areq.setResourceId(res.getImageId());
                areq.setTag1Key("ecs.oss.key");
                areq.setTag1Value(msg.getOssObjectName());
                areq.setTag2Key("ecs.raw.key");
                areq.setTag2Value(msg.getRawSizeMd5Sum());
                AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) areq);

                reply.setEcsImageId(res.getImageId());
                // The same tag query runs again after tagging, to fill in the name, OS type and
                // creation time of the new image.
                DescribeImagesResponse dres1 = AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) dreq);
                reply.setEcsImageName(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getImageName());
                reply.setOsType(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getOSType());
                reply.setCreateTime(((DescribeImagesResponse.Image) dres1.getImages().get(0)).getCreationTime());
            } else {
                reply.setTaskId(res.getTaskId());
                reply.setError(new AliyunException("import image", String.format("task status: %s", new Object[]{status})));
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        } catch (Exception e) {
            reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }

    private void simpleUpload(UploadOssFileMsg msg) {
        UploadOssFileReply reply = new UploadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            // The URL stream goes straight into putObject, and the returned ETag is reported as
            // the md5 sum of the file.
            PutObjectResult result = client.getClient().putObject(msg.getBucketName(), msg.getOssFileKey(), new URL(msg.getUrl()).openStream());
            reply.setOssMd5Sum(result.getETag());
            reply.setOssFileName(msg.getOssFileKey());
            logger.debug(String.format("simple upload file: [%s], md5sum is: [%s]", msg.getOssFileKey(), result.getETag()));
        } catch (java.io.IOException e) {
            reply.setError(Platform.operr(e.getMessage(), new Object[0]));
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("putObject", e));
        }
        bus.reply(msg, reply);
    }

    /**
     * Returns the upload id to use and fills tags with the parts already uploaded for it.
     */
    private String getUploadId(AliyunOssClient client, UploadOssFileMsg msg, List<PartETag> tags) {
        List<OssUploadPartsVO> vos = Q.New(OssUploadPartsVO.class)
                .eq(OssUploadPartsVO_.fileKey, msg.getOssFileKey())
                .eq(OssUploadPartsVO_.ossBucketUuid, msg.getOssBucketUuid())
                .list();
        // This resumes an upload. If parts are already recorded for this key and bucket, the
        // upload id of the first row is reused and their tags are prefilled, so multiUpload skips
        // those part numbers.
        if (vos != null && vos.size() > 0) {
            for (OssUploadPartsVO vo : vos) {
                tags.add(new PartETag(vo.getPartNumber(), vo.geteTag(), vo.getPartSize(), Long.valueOf(vo.getPartCRC())));
            }
            return vos.get(0).getUploadId();
        }
        InitiateMultipartUploadRequest req = new InitiateMultipartUploadRequest(msg.getBucketName(), msg.getOssFileKey());
        // add md5sum to user metadata
        if (msg.getMd5sum() != null) {
            ObjectMetadata meta = new ObjectMetadata();
            Map<String, String> userdata = new HashMap<>();
            userdata.put("oss-file-md5-sum", msg.getMd5sum());
            meta.setUserMetadata(userdata);
            req.setObjectMetadata(meta);
        }
        InitiateMultipartUploadResult result = client.getClient().initiateMultipartUpload(req);
        return result.getUploadId();
    }

    /**
     * Returns the content length reported for the URL, or -1 when the server gives none.
     */
    private long getUrlStreamContentLength(String surl) throws IOException {
        java.net.URLConnection url = new URL(surl).openConnection();
        // Identity encoding is requested so that the reported length counts the raw bytes that the
        // Range requests later address, not a compressed body.
        url.setRequestProperty("Accept-Encoding", "identity");
        return url.getContentLengthLong();
    }

    /**
     * Uploads one ranged slice of the URL as part n + 1 and records its tag, both in the shared
     * list and as a database row.
     */
    private void uploadPart(AliyunOssClient client, UploadOssFileMsg msg, String uploadId, int n, int total, List<PartETag> tags, long size, long surlLength) throws IOException {
        java.net.URLConnection url = new URL(msg.getUrl()).openConnection();
        // Part n covers bytes from n * size up to the lesser of (n + 1) * size and surlLength. The
        // arithmetic is done in long because size is long, so large files do not overflow int.
        // With 32 MiB parts, part n = 1 asks for bytes=33554432-67108864.
        String range = String.format("bytes=%s-%s", new Object[]{Long.valueOf(n * size), Long.valueOf(Math.min((n + 1) * size, surlLength))});
        url.setRequestProperty("Range", range);
        InputStream stream = url.getInputStream();

        long s = System.currentTimeMillis();
        logger.debug(String.format("part-[%s/%s] of uploadId [%s] is uploading...", new Object[]{Integer.valueOf(n + 1), Integer.valueOf(total), uploadId}));
        UploadPartRequest req = new UploadPartRequest();
        req.setBucketName(msg.getBucketName());
        req.setKey(msg.getOssFileKey());
        req.setUploadId(uploadId);
        req.setInputStream(stream);
        // Only parts that end before surlLength get a fixed size; the final part, which reaches
        // the end of the content, is sent without one.
        if ((n + 1) * size < surlLength) {
            req.setPartSize(size);
        }
        req.setPartNumber(n + 1);
        UploadPartResult result = client.getClient().uploadPart(req);
        tags.add(result.getPartETag());
        long e = System.currentTimeMillis();
        logger.debug(String.format("complete upload part [%s/%s] of uploadId [%s] spend: %d ms", new Object[]{Integer.valueOf(n + 1), Integer.valueOf(total), uploadId, Long.valueOf(e - s)}));

        stream.close();

        OssUploadPartsVO vo = new OssUploadPartsVO();
        vo.setUploadId(uploadId);
        vo.setPartNumber(result.getPartNumber());
        vo.setTotal(total - 1);
        vo.setPartCRC(result.getPartETag().getPartCRC());
        vo.setPartSize(result.getPartETag().getPartSize());
        vo.seteTag(result.getPartETag().getETag());
        vo.setFileKey(msg.getOssFileKey());
        vo.setOssBucketUuid(msg.getOssBucketUuid());
        // re-check
        if (!Q.New(OssUploadPartsVO.class)
                .eq(OssUploadPartsVO_.uploadId, vo.getUploadId())
                .eq(OssUploadPartsVO_.partNumber, vo.getPartNumber()).isExists()) {
            dbf.persistAndRefresh(vo);
        }
    }

    final void completeUpload(AliyunOssClient client, UploadOssFileMsg msg, String uploadId, List<PartETag> tags) {
        // Parts finish in any order on worker threads, so the tags are put in ascending
        // part-number order before completion.
        tags.sort(new Comparator<PartETag>() {
            public int compare(PartETag p1, PartETag p2) {
                return p1.getPartNumber() - p2.getPartNumber();
            }
        });
        CompleteMultipartUploadRequest cmur = new CompleteMultipartUploadRequest(
                msg.getBucketName(), msg.getOssFileKey(), uploadId, tags);
        client.getClient().completeMultipartUpload(cmur);
    }

    /**
     * Splits the URL content into 32 MiB parts, skips parts already recorded, uploads the rest as
     * sync tasks and completes the upload once every index is acked.
     */
    private void multiUpload(UploadOssFileMsg msg) {
        UploadOssFileReply reply = new UploadOssFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            List<PartETag> partETags = new ArrayList<>();
            long urlLen = getUrlStreamContentLength(msg.getUrl());
            String uploadId = getUploadId(client, msg, partETags);
            reply.setUploadId(uploadId);
            // 32 MiB per part
            final long partSize = 33554432L;
            // num is one more than the number of whole parts. 100 MiB gives 3 + 1 = 4 parts. An
            // exact 64 MiB gives 2 + 1 = 3, and the third index then starts at urlLen and is only
            // acked. An unknown length of -1 gives num = 1 and no part is uploaded.
            final int num = Long.valueOf(urlLen / partSize + 1L).intValue();
            List<Integer> existParts = new ArrayList<>();
            if (partETags.size() > 0) {
                partETags.forEach(pe -> existParts.add(Integer.valueOf(pe.getPartNumber())));
            }

            final long start = System.currentTimeMillis();
            // The latch needs exactly num acks, one per index, whether the part was resumed,
            // uploaded or lies past the end. The reply for the normal path is sent only from
            // done().
            AsyncLatch latch = new AsyncLatch(num, new NoErrorCompletion() {
                @Override
                public void done() {
                    try {
                        completeUpload(client, msg, uploadId, partETags);
                    } catch (com.aliyun.oss.ClientException e) {
                        reply.setError(new AliyunOssException("completeMultipartUpload", e));
                    }
                    long end = System.currentTimeMillis();
                    logger.debug(String.format("complete multipart upload[id:%s] spend: %d ms",
                            uploadId, Long.valueOf(end - start)));
                    bus.reply(msg, reply);
                }
            });

            // Part numbers are n + 1, matching the numbers stored in the part rows and compared in
            // existParts.
            for (int n = 0; n < num; n++) {
                if (existParts.contains(Integer.valueOf(n + 1))) {
                    logger.debug(String.format("part-[%s] of uploadId [%s] was uploaded, skip it", new Object[]{Integer.valueOf(n + 1), uploadId}));
                    latch.ack();
                } else if (urlLen > partSize * n) {
                    int idx = n;
                    // All parts of one file key share this signature and run under sync level 10.
                    thdf.syncSubmit(new SyncTask<Object>() {
                        public String getSyncSignature() {
                            return String.format("upload-oss-%s", new Object[]{msg.getOssFileKey()});
                        }

                        public int getSyncLevel() {
                            return 10;
                        }

                        public String getName() {
                            return getSyncSignature();
                        }

                        public Object call() throws Exception {
                            uploadPart(client, msg, uploadId, idx, num, partETags, partSize, urlLen);
                            latch.ack();
                            return null;
                        }
                    });
                } else {
                    latch.ack();
                }
            }
        } catch (IOException e) {
            reply.setError(new AliyunOssException("UploadPart", e));
            bus.reply(msg, reply);
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("UploadPart", e));
            bus.reply(msg, reply);
        }
    }

    private void handle(UploadOssFileMsg msg) {
        if (msg.isMulti()) {
            multiUpload(msg);
        } else {
            simpleUpload(msg);
        }
    }

    private void handle(DeleteOssBucketFileMsg msg) {
        DeleteOssBucketFileReply reply = new DeleteOssBucketFileReply();
        AliyunOssClient client = getOssClient(msg);
        try {
            client.getClient().deleteObject(msg.getBucketName(), msg.getOssFileKey());
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("deleteObject", e));
        }
        bus.reply(msg, reply);
    }

    private void handle(DescribeOssFileRemoteMsg msg) {
        DescribeOssFileRemoteReply reply = new DescribeOssFileRemoteReply();
        AliyunOssClient client = getOssClient(msg);

        // The default is false, so the reply says not existing unless a match is found.
        reply.setExisted(false);
        try {
            ObjectListing listing = client.getClient().listObjects(msg.getBucketName());
            for (OSSObjectSummary summary : listing.getObjectSummaries()) {
                // With an md5 given, each object is matched first by ETag, then by the md5 stored
                // in user metadata. The loop stops at the first match. Without an md5, every key
                // is listed and existed stays false.
                if (msg.getOssMd5Sum() != null) {
                    if (summary.getETag().equalsIgnoreCase(msg.getOssMd5Sum())) {
                        reply.setExisted(true);
                        reply.getFiles().add(summary.getKey());
                        break;
                    }
                    // compare md5 in user metadata.
                    ObjectMetadata objectMeta= client.getClient().getObjectMetadata(msg.getBucketName(), summary.getKey());

                    String md5sum = objectMeta.getUserMetadata().get("oss-file-md5-sum");
                    if (md5sum != null && md5sum.equalsIgnoreCase(msg.getOssMd5Sum())) {
                        reply.setExisted(true);
                        reply.getFiles().add(summary.getKey());
                        break;
                    }
                } else {
                    reply.getFiles().add(summary.getKey());
                }
            }
        } catch (com.aliyun.oss.ClientException e) {
            reply.setError(new AliyunOssException("listObjects", e));
        }
        bus.reply(msg, reply);
    }

    private void handle(DeleteEcsInstanceRemoteMsg msg) {
        DeleteEcsInstanceRemoteReply reply = new DeleteEcsInstanceRemoteReply();
        DeleteInstanceRequest req = new DeleteInstanceRequest();
        req.setRegionId(msg.getRegionId());
        req.setInstanceId(msg.getEcsId());
        AliyunClient client = getAliyunClient(msg);
        try {
            AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) req);
        } catch (ClientException e) {
            // A ResourceNotFound error counts as success, so deleting an instance that is already
            // gone replies without an error.
            if (!e.getErrCode().equals(AliyunException.ResourceNotFound)) {
                reply.setError(new AliyunException(req.getClass().getSimpleName(), e));
                bus.reply(msg, reply);
                return;
            }
        }
        bus.reply(msg, reply);
    }

    private void handle(DescribeEcsImageRemoteMsg msg) {
        DescribeEcsImageRemoteReply reply = new DescribeEcsImageRemoteReply();
        DescribeImagesRequest dreq = new DescribeImagesRequest();
        dreq.setPageSize(50);
        dreq.setRegionId(msg.getRegionId());
        if (msg.getEcsImageId() != null) {
            dreq.setImageId(msg.getEcsImageId());
        }
        if (msg.getEcsImageName() != null) {
            dreq.setImageName(msg.getEcsImageName());
        }
        // Only this account's own images in Available status are counted. The image id and name
        // narrow the query only when they are set.
        dreq.setImageOwnerAlias("self");
        dreq.setStatus("Available");

        AliyunClient client = getAliyunClient(msg);
        try {
            DescribeImagesResponse dres = AliyunUtils.getAliyunResponse(client.getClient(), (AcsRequest) dreq);
            if (dres.getTotalCount().intValue() >= 1) {
                reply.setExisted(true);
                reply.setCreateDate(((DescribeImagesResponse.Image) dres.getImages().get(0)).getCreationTime());
            } else {
                reply.setExisted(false);
            }
        } catch (ClientException e) {
            reply.setError(new AliyunException(dreq.getClass().getSimpleName(), e));
        }
        bus.reply(msg, reply);
    }
}
