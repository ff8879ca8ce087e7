/*
 * Empty response to the local VPC delete request. Beyond the inherited state it holds only the API
 * id, which the no-argument constructor sets to null.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsVpcInLocalEvent extends APIEvent {

    public APIDeleteEcsVpcInLocalEvent() {
        super(null);
    }

    public APIDeleteEcsVpcInLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsVpcInLocalEvent __example__() {
        APIDeleteEcsVpcInLocalEvent event = new APIDeleteEcsVpcInLocalEvent();
        return event;
    }

}
