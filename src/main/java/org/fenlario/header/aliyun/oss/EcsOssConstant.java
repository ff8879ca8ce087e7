/*
 * Shared constants for OSS code: the service id and action category, context keys and progress
 * labels. Interface fields are implicitly public static final.
 */
package org.fenlario.header.aliyun.oss;

public interface EcsOssConstant {
    String SERVICE_ID = "ecs.oss";
    String ACTION_CATEGORY = SERVICE_ID;

    String OSS_FILE_REMOTE_EXISTED = "oss.file.remote.existed";
    String OSS_FILE_MD5_SUM = "oss-file-md5-sum";
    String OSS_FILE_LOCAL_URL = "oss.file.local.image.url";
    String OSS_BUCKET_NAME_CTXT = "oss.bucket.name";
    String OSS_OBJECT_FILE_KEY = "oss.object.file.key";
    String OSS_OBJECT_PREFIX = "zstack-import-";
    /**
     * Computes 1024 * 1024 * 32 = 33,554,432 bytes (32 MiB) in int arithmetic, which fits before
     * widening to long.
     */
    long OSS_MULTI_PART_UPLOAD_PART_SIZE = 1024 * 1024 * 32;
    String OSS_UPLOAD_ID = "oss.upload.id";
    String ECS_IMAGE_EXPORT_PROGRESS = "Exporting";
    String OSS_UPLOAD_PROGRESS = "Uploading";
    String ECS_IMAGE_IMPORT_PROGRESS = "Importing";
}
