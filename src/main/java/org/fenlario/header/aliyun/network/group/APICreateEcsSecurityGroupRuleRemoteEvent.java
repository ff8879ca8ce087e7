/*
 * API event named as the response class of the create-rule request. @RestResponse(allTo =
 * "inventory") names the single inventory field for the REST response mapping.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateEcsSecurityGroupRuleRemoteEvent extends APIEvent {
    private EcsSecurityGroupRuleInventory inventory;

    public EcsSecurityGroupRuleInventory getInventory() {
        return inventory;
    }

    public void setInventory(EcsSecurityGroupRuleInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Passes a null api id to APIEvent; __example__ uses this constructor.
     */
    public APICreateEcsSecurityGroupRuleRemoteEvent() {
        super(null);
    }

    public APICreateEcsSecurityGroupRuleRemoteEvent(String apiId) {
        super(apiId);
    }

    /**
     * Builds a sample event with random uuids for the rule and its group, and a port range written
     * as start:end ("2223:2342"). It also sets a fixed protocol, CIDR and direction, and stamps
     * both dates with the current time.
     */
    public static APICreateEcsSecurityGroupRuleRemoteEvent __example__() {
        APICreateEcsSecurityGroupRuleRemoteEvent event = new APICreateEcsSecurityGroupRuleRemoteEvent();
        EcsSecurityGroupRuleInventory inventory = new EcsSecurityGroupRuleInventory();
        inventory.setUuid(uuid());
        inventory.setEcsSecurityGroupUuid(uuid());
        inventory.setProtocol("protocol");
        inventory.setPortRange("2223:2342");
        inventory.setCidrIp("10.12.3.2");
        inventory.setDirection("forward");
        inventory.setCreateDate(new Timestamp(System.currentTimeMillis()));
        inventory.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        event.setInventory(inventory);

        return event;
    }
}
