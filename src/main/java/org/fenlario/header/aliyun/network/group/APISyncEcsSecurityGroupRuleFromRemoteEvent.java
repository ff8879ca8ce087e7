/*
 * Event returned for a security group rule sync, as named by
 * APISyncEcsSecurityGroupRuleFromRemoteMsg's responseClass. It carries a list of
 * EcsSecurityGroupProperty objects, each of which can hold its own rule list, and allTo points the
 * REST response at that list.
 */
package org.fenlario.header.aliyun.network.group;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "properties")
public class APISyncEcsSecurityGroupRuleFromRemoteEvent extends APIEvent {
    /**
     * Null until set; both constructors leave it null.
     */
    private List<EcsSecurityGroupProperty> properties;

    public APISyncEcsSecurityGroupRuleFromRemoteEvent() {
        super(null);
    }

    public APISyncEcsSecurityGroupRuleFromRemoteEvent(String apiId) {
        super(apiId);
    }

    public List<EcsSecurityGroupProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<EcsSecurityGroupProperty> properties) {
        this.properties = properties;
    }

    /**
     * The example holds one property with only securityGroupId set. Arrays.asList gives a
     * fixed-size list, so adding to it later throws UnsupportedOperationException.
     */
    public static APISyncEcsSecurityGroupRuleFromRemoteEvent __example__() {
        APISyncEcsSecurityGroupRuleFromRemoteEvent event = new APISyncEcsSecurityGroupRuleFromRemoteEvent();
        EcsSecurityGroupProperty property = new EcsSecurityGroupProperty();
        property.setSecurityGroupId("sg-id");
        event.setProperties(Arrays.asList(property));
        return event;
    }
}
