/*
 * Empty API event that answers APIDeleteAliyunSnapshotFromRemoteMsg; both constructors only pass
 * an API id, which is null in the no-argument form that __example__ uses.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteAliyunSnapshotFromRemoteEvent extends APIEvent {
    public APIDeleteAliyunSnapshotFromRemoteEvent(){
        super(null);
    }

    public APIDeleteAliyunSnapshotFromRemoteEvent(String apiId){
        super(apiId);
    }

    public static APIDeleteAliyunSnapshotFromRemoteEvent __example__(){
        APIDeleteAliyunSnapshotFromRemoteEvent event = new APIDeleteAliyunSnapshotFromRemoteEvent();
        return event;
    }

}
