/*
 * Empty API event for the remote security group rule delete, with no payload of its own.
 */
package org.fenlario.header.aliyun.network.group;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsSecurityGroupRuleRemoteEvent extends APIEvent {
    public APIDeleteEcsSecurityGroupRuleRemoteEvent(){}

    public APIDeleteEcsSecurityGroupRuleRemoteEvent(String apiId){super(apiId);}

    public static APIDeleteEcsSecurityGroupRuleRemoteEvent __example__() {
        APIDeleteEcsSecurityGroupRuleRemoteEvent event = new APIDeleteEcsSecurityGroupRuleRemoteEvent();

        return event;
    }
}
