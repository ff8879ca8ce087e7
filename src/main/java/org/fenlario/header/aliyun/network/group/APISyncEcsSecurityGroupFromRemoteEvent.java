/*
 * Event with no fields of its own beyond APIEvent. The no-argument constructor passes a null
 * apiId, and __example__ returns an instance built that way.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APISyncEcsSecurityGroupFromRemoteEvent extends APIEvent {
    public APISyncEcsSecurityGroupFromRemoteEvent() {
        super(null);
    }

    public APISyncEcsSecurityGroupFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APISyncEcsSecurityGroupFromRemoteEvent __example__() {
        APISyncEcsSecurityGroupFromRemoteEvent event = new APISyncEcsSecurityGroupFromRemoteEvent();
        return event;
    }
}
