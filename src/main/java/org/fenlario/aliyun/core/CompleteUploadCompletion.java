/*
 * Finishes a multipart OSS upload when the earlier work calls done. It asks AliyunSdkImpl to
 * complete the upload with the collected part ETags and logs the time spent since start. It then
 * fills the reply with the OSS key and MD5 taken from the message and sends it over the bus. It
 * reports no error of its own.
 */
package org.fenlario.aliyun.core;

import java.util.List;

import org.fenlario.header.aliyun.oss.UploadOssFileMsg;
import org.fenlario.header.aliyun.oss.UploadOssFileReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class CompleteUploadCompletion extends NoErrorCompletion {
    private final AliyunOssClient client;
    private final UploadOssFileMsg msg;
    private final String uploadId;
    private final List partETags;
    private final long start;
    private final UploadOssFileReply reply;

    CompleteUploadCompletion(AliyunSdkImpl impl, AsyncBackup[] back, AliyunOssClient client, UploadOssFileMsg msg, String uploadId, List partETags, long start, UploadOssFileReply reply) {
        super(back);
        this.sdk = impl;
        this.client = client;
        this.msg = msg;
        this.uploadId = uploadId;
        this.partETags = partETags;
        this.start = start;
        this.reply = reply;
    }

    final AliyunSdkImpl sdk;

    @Override
    public void done() {
        // Runs before the reply is filled and sent, so the reply goes out only after the
        // completion call returns.
        sdk.completeUpload(client, msg, uploadId, partETags);
        long end = System.currentTimeMillis();
        // start and end are both in milliseconds, so a start of 1000 and an end of 4500 log 3500
        // ms.
        AliyunSdkImpl.logger.debug(String.format("complete upload file to oss of uploadId [%s], spend: %s ms", uploadId, (end - start)));

        reply.setOssFileName(msg.getOssFileKey());
        reply.setOssMd5Sum(msg.getMd5sum());
        sdk.bus.reply(msg, reply);
    }
}
