package org.fenlario.header.aliyun.oss;

import com.aliyun.oss.model.Bucket;

import org.fenlario.header.aliyun.ProcessAliyunReply;

/**
 * Nothing sets pojo: the "aliyun.sdk" handler drops the Bucket that createBucket returns, so it
 * stays null.
 */
public class CreateOssBucketReply extends ProcessAliyunReply {
    private Bucket pojo;

    public Bucket getPojo() {
        return pojo;
    }
}
