/*
 * API event for a local data center delete. It carries no fields of its own beyond what APIEvent
 * holds.
 */
package org.fenlario.header.datacenter;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * @api
 * delete data center api
 * @category datacenter
 */
@RestResponse
public class APIDeleteDataCenterInLocalEvent extends APIEvent{
    /**
     * Passes a null apiId to APIEvent.
     */
    public APIDeleteDataCenterInLocalEvent(){
        super(null);
    }

    public APIDeleteDataCenterInLocalEvent(String apiId){
        super(apiId);
    }

    public static APIDeleteDataCenterInLocalEvent __example__() {
        APIDeleteDataCenterInLocalEvent event = new APIDeleteDataCenterInLocalEvent();
        return event;
    }

}
