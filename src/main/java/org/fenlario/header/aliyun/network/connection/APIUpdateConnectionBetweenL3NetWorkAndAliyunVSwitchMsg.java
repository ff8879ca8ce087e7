/*
 * Carries a request to change the name or description of a stored hybrid connection. It is sent as
 * a PUT action on /hybrid/aliyun/connections/{uuid}/actions and answered with
 * APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent. The uuid picks the
 * ConnectionRelationShipVO row to change, and the two text fields carry the new values.
 */
package org.fenlario.header.aliyun.network.connection;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * A null name or description keeps the stored value.
 */
@Action(category = "hybrid.connection")
@RestRequest(
        path = "/hybrid/aliyun/connections/{uuid}/actions",
        method = HttpMethod.PUT,
        responseClass = APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchEvent.class,
        isAction = true
)
public class APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg extends APIMessage {
    /**
     * Required, and must name an existing ConnectionRelationShipVO; it has the same name as the
     * {uuid} placeholder in the request path.
     */
    @APIParam(resourceType = ConnectionRelationShipVO.class)
    private String uuid;

    /**
     * Optional; when given, it is limited to 128 characters.
     */
    @APIParam(required = false, maxLength = 128)
    private String name;

    /**
     * Optional; when given, it is limited to 1024 characters, eight times the name limit.
     */
    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a sample request with a generated uuid from the uuid() helper and fixed name and
     * description strings.
     */
    public static APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg __example__() {
        APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg msg = new APIUpdateConnectionBetweenL3NetWorkAndAliyunVSwitchMsg();
        msg.setUuid(uuid());
        msg.setName("connection");
        msg.setDescription("description");
        return msg;
    }
}
