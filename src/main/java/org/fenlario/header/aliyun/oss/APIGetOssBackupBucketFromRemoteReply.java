/*
 * Reply to APIGetOssBackupBucketFromRemoteMsg that lists buckets as OssBucketFilesProperty
 * entries, each holding a region id, a bucket name and a list of file names.
 */
package org.fenlario.header.aliyun.oss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIGetOssBackupBucketFromRemoteReply extends APIReply {
    /**
     * The default list is wrapped by Collections.synchronizedList, so concurrent add calls on it
     * are serialized. A list passed to setBuckets replaces it as given, without that wrapping.
     */
    private List<OssBucketFilesProperty> buckets = Collections.synchronizedList(new ArrayList<>());

    public List<OssBucketFilesProperty> getBuckets() {
        return buckets;
    }

    public void setBuckets(List<OssBucketFilesProperty> buckets) {
        this.buckets = buckets;
    }

    /**
     * Sample holding one bucket "bk" that lists two files.
     */
    public static APIGetOssBackupBucketFromRemoteReply __example__() {
        APIGetOssBackupBucketFromRemoteReply msg = new APIGetOssBackupBucketFromRemoteReply();

        OssBucketFilesProperty property = new OssBucketFilesProperty();
        property.setRegionId("hangzhou-xxx");
        property.setOssBucket("bk");
        property.setFiles(Arrays.asList("file1", "file2"));

        List<OssBucketFilesProperty> list = new ArrayList<>();
        list.add(property);

        msg.setBuckets(list);
        return msg;
    }
}
