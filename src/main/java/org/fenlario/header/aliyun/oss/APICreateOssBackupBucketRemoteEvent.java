/*
 * API event reporting the name of the bucket created for MySQL backup. Unlike the other bucket
 * events, it returns just that name string with no inventory.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APICreateOssBackupBucketRemoteEvent extends APIEvent {
    private String bucketName;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Null API id; __example__ uses this form.
     */
    public APICreateOssBackupBucketRemoteEvent() {
        super(null);
    }

    public APICreateOssBackupBucketRemoteEvent(String apiId) {
        super(apiId);
    }
    
    public static APICreateOssBackupBucketRemoteEvent __example__() {
        APICreateOssBackupBucketRemoteEvent event = new APICreateOssBackupBucketRemoteEvent();
        
        event.setBucketName("bk-name");

        return event;
    }
}
