/*
 * Shared names and values for the OSS code: service and action ids, keys under which flow steps
 * store values such as bucket name, object key, local URL and MD5, progress labels, and the
 * multipart part size.
 */
package org.fenlario.header.aliyun.oss;

public interface AliyunOssConstant {
    String SERVICE_ID = "ecs.oss";
    String ACTION_CATEGORY = "ecs.oss";
    String PRODUCTION_TYPE = "OSS";
    String PRIVATE_ALIYUN = "privateAliyun";
    String OSS_FILE_REMOTE_EXISTED = "oss.file.remote.existed";
    String OSS_FILE_MD5_SUM = "oss-file-md5-sum";
    String OSS_FILE_LOCAL_URL = "oss.file.local.image.url";
    String OSS_BUCKET_NAME_CTXT = "oss.bucket.name";
    String OSS_OBJECT_FILE_KEY = "oss.object.file.key";
    /**
     * Prepended to names of objects this code uploads, so they can be told apart from other
     * objects in a bucket.
     */
    String OSS_OBJECT_PREFIX = "zstack-import-";
    /**
     * 32 * 1024 * 1024 gives 33,554,432 bytes (32 MiB) per part; the L on the last factor makes
     * the product a long.
     */
    long OSS_MULTI_PART_UPLOAD_PART_SIZE = 32 * 1024 * 1024L;
    String ECS_IMAGE_EXPORT_PROGRESS = "Exporting";
    String OSS_UPLOAD_PROGRESS = "Uploading";
    String ECS_IMAGE_IMPORT_PROGRESS = "Importing";


    String TEST_DOMAIN = "oss-test-domain.aliyun-inner.com";
}
