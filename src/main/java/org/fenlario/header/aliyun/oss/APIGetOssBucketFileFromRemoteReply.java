/*
 * API reply whose @RestResponse allTo value maps the REST response entirely to voList.
 */
package org.fenlario.header.aliyun.oss;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

/**
 * The object keys of the bucket.
 */
@RestResponse(allTo = "voList")
public class APIGetOssBucketFileFromRemoteReply extends APIReply {
    private List<String> voList;

    public void setVoList(List<String> voList) {
        this.voList = voList;
    }

    /**
     * Example instance of the reply with a two-key list.
     */
    public static APIGetOssBucketFileFromRemoteReply __example__() {
        APIGetOssBucketFileFromRemoteReply reply = new APIGetOssBucketFileFromRemoteReply();
        reply.setVoList(Arrays.asList("file1", "file2"));
        return reply;
    }
}
