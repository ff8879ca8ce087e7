/*
 * Empty response to the remote vSwitch delete. Its no-argument constructor has no explicit super
 * call, so the parent's no-argument constructor runs implicitly.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsVSwitchRemoteEvent extends APIEvent {

    public APIDeleteEcsVSwitchRemoteEvent() {
    }

    public APIDeleteEcsVSwitchRemoteEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsVSwitchRemoteEvent __example__() {
        APIDeleteEcsVSwitchRemoteEvent msg = new APIDeleteEcsVSwitchRemoteEvent();

        return msg;
    }

}
