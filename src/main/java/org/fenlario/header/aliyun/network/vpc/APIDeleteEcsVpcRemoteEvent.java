/*
 * Empty response to the remote VPC delete. Its no-argument constructor relies on the implicit call
 * to the parent's no-argument constructor.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsVpcRemoteEvent extends APIEvent {

    public APIDeleteEcsVpcRemoteEvent() {
    }

    public APIDeleteEcsVpcRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsVpcRemoteEvent __example__() {
        APIDeleteEcsVpcRemoteEvent event = new APIDeleteEcsVpcRemoteEvent();
        return event;
    }

}
