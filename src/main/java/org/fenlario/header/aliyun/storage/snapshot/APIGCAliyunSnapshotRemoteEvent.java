/*
 * Empty API event that answers APIGCAliyunSnapshotRemoteMsg; it adds no fields, and __example__
 * returns an instance with a null API id.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIGCAliyunSnapshotRemoteEvent extends APIEvent{
    public APIGCAliyunSnapshotRemoteEvent(){
        super(null);
    }

    public APIGCAliyunSnapshotRemoteEvent(String apiId){
        super(apiId);
    }

    public static APIGCAliyunSnapshotRemoteEvent __example__(){
        APIGCAliyunSnapshotRemoteEvent event = new APIGCAliyunSnapshotRemoteEvent();
        return event;
    }

}
