/*
 * Empty API event for the local security group delete; it has no payload, and its no-arg
 * constructor passes a null api id.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsSecurityGroupInLocalEvent extends APIEvent {
    public APIDeleteEcsSecurityGroupInLocalEvent(){super(null);}

    public APIDeleteEcsSecurityGroupInLocalEvent(String apiId){super(apiId);}

    public static APIDeleteEcsSecurityGroupInLocalEvent __example__() {
        APIDeleteEcsSecurityGroupInLocalEvent event = new APIDeleteEcsSecurityGroupInLocalEvent();

        return event;
    }
}
