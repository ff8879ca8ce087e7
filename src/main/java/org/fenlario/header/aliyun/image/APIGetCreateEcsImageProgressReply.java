/*
 * Answers the progress request. Through fieldsTo, only the progress field is placed in the REST
 * body.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(fieldsTo = {"progress"})
public class APIGetCreateEcsImageProgressReply extends APIReply {
    private ProgressProperty progress;

    public ProgressProperty getProgress() {
        return progress;
    }

    public void setProgress(ProgressProperty progress) {
        this.progress = progress;
    }

    // The sample leaves progress null.
    public static APIGetCreateEcsImageProgressReply __example__() {
        APIGetCreateEcsImageProgressReply msg = new APIGetCreateEcsImageProgressReply();

        return msg;
    }
}
