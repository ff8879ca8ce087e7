/*
 * Empty API event for the remote security group delete, with no payload of its own.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsSecurityGroupRemoteEvent extends APIEvent {
    public APIDeleteEcsSecurityGroupRemoteEvent(){}

    public APIDeleteEcsSecurityGroupRemoteEvent(String apiId){super(apiId);}

    public static APIDeleteEcsSecurityGroupRemoteEvent __example__() {
        APIDeleteEcsSecurityGroupRemoteEvent event = new APIDeleteEcsSecurityGroupRemoteEvent();

        return event;
    }
}
