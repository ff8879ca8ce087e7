/*
 * Event for the disk sync whose REST body is the whole APISyncEcsInstanceResult, a type imported
 * from the ECS package, so disk sync results come back in that shape. The no-arg constructor
 * passes a null apiId, and __example__ leaves result null.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceResult;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "result")
public class APISyncDiskFromAliyunFromRemoteEvent extends APIEvent {
    private APISyncEcsInstanceResult result;

    public APISyncDiskFromAliyunFromRemoteEvent() {
        super(null);
    }

    public APISyncDiskFromAliyunFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public void setResult(APISyncEcsInstanceResult result) {
        this.result = result;
    }

    public static APISyncDiskFromAliyunFromRemoteEvent __example__() {
        return new APISyncDiskFromAliyunFromRemoteEvent();
    }
}
