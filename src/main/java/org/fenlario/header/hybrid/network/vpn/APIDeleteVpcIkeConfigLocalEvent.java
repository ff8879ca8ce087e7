/*
 * Empty reply to deleting an IKE config. It carries no payload, only the API id passed to the
 * constructor, which the no-argument form leaves null. APIDeleteVpcIkeConfigLocalMsg names it as
 * its response class.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcIkeConfigLocalEvent extends APIEvent {
    public APIDeleteVpcIkeConfigLocalEvent() {
        super(null);
    }

    public APIDeleteVpcIkeConfigLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVpcIkeConfigLocalEvent __example__() {
        APIDeleteVpcIkeConfigLocalEvent msg = new APIDeleteVpcIkeConfigLocalEvent();
        return msg;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
