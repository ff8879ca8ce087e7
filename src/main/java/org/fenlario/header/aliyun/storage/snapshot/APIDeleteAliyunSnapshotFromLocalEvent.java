/*
 * Empty API event that answers a local snapshot delete: it holds no payload beyond what APIEvent
 * holds, and __example__ returns a bare instance built with a null API id.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteAliyunSnapshotFromLocalEvent extends APIEvent{
    public APIDeleteAliyunSnapshotFromLocalEvent(){
        super(null);
    }

    public APIDeleteAliyunSnapshotFromLocalEvent(String apiId) {
        super(apiId);
    }


    public static APIDeleteAliyunSnapshotFromLocalEvent __example__(){

        APIDeleteAliyunSnapshotFromLocalEvent event = new APIDeleteAliyunSnapshotFromLocalEvent();
        return event;
    }
}
