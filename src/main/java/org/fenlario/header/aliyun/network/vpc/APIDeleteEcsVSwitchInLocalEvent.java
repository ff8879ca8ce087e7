/*
 * Empty response to the local vSwitch delete request. It carries only the API id given to the
 * String constructor, and the no-argument form passes null.
 */
package org.fenlario.header.aliyun.network.vpc;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteEcsVSwitchInLocalEvent extends APIEvent {

    public APIDeleteEcsVSwitchInLocalEvent() {
        super(null);
    }

    public APIDeleteEcsVSwitchInLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteEcsVSwitchInLocalEvent __example__() {
        APIDeleteEcsVSwitchInLocalEvent event = new APIDeleteEcsVSwitchInLocalEvent();
        return event;
    }

}
