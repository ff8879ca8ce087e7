/*
 * Empty reply to deleting an IPsec config. It holds only the API id, which is null when the
 * no-argument constructor is used. APIDeleteVpcIpSecConfigLocalMsg names it as its response class.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIDeleteVpcIpSecConfigLocalEvent extends APIEvent {
    public APIDeleteVpcIpSecConfigLocalEvent() {
        super(null);
    }

    public APIDeleteVpcIpSecConfigLocalEvent(String apiId) {
        super(apiId);
    }

    public static APIDeleteVpcIpSecConfigLocalEvent __example__() {
        APIDeleteVpcIpSecConfigLocalEvent msg = new APIDeleteVpcIpSecConfigLocalEvent();
        return msg;
    }

    public static APIEvent __example___2() {
        return __example__();
    }
}
