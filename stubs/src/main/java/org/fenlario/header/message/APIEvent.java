// Stand-in for the management server the plug-in runs in: the event that ends an asynchronous API call.
package org.fenlario.header.message;

public abstract class APIEvent extends MessageReply {
    private String apiId;

    public APIEvent() {
    }

    public APIEvent(String apiId) {
        this.apiId = apiId;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }
}
