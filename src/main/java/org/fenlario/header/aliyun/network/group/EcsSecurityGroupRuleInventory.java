/*
 * Serializable snapshot of EcsSecurityGroupRuleVO rows. The single-VO valueOf copies every field
 * one to one. The collection valueOf sends each element through it into a new ArrayList, keeping
 * the collection's iteration order. Fields are strings apart from the two Timestamp dates.
 */
package org.fenlario.header.aliyun.network.group;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EcsSecurityGroupRuleInventory implements Serializable {
    private String uuid;
    private String ecsSecurityGroupUuid;
    private String direction;
    private String protocol;
    private String portRange;
    private String cidrIp;
    private String policy;
    private String nicType;
    /**
     * priority is text, so sorting by it compares strings: "10" sorts before "9" unless the values
     * are parsed first.
     */
    private String priority;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null vo throws NullPointerException on the first getter. Every column is copied
     * explicitly, so a field added to the VO also needs a line in this method.
     */
    public static EcsSecurityGroupRuleInventory valueOf(EcsSecurityGroupRuleVO vo) {
        EcsSecurityGroupRuleInventory inventory = new EcsSecurityGroupRuleInventory();
        inventory.setUuid(vo.getUuid());
        inventory.setEcsSecurityGroupUuid(vo.getEcsSecurityGroupUuid());
        inventory.setDirection(vo.getDirection());
        inventory.setProtocol(vo.getProtocol());
        inventory.setPortRange(vo.getPortRange());
        inventory.setCidrIp(vo.getCidrIp());
        inventory.setPolicy(vo.getPolicy());
        inventory.setNicType(vo.getNicType());
        inventory.setPriority(vo.getPriority());
        inventory.setDescription(vo.getDescription());
        inventory.setCreateDate(vo.getCreateDate());
        inventory.setLastOpDate(vo.getLastOpDate());
        return inventory;
    }

    /**
     * Builds a new list with one inventory per element, in iteration order. An empty collection
     * gives an empty list, a null collection throws NullPointerException, and a null element fails
     * inside the single-VO valueOf. Example: a List of three rule VOs yields a three-element list
     * in the same order.
     */
    public static List<EcsSecurityGroupRuleInventory> valueOf(Collection<EcsSecurityGroupRuleVO> vos) {
        List<EcsSecurityGroupRuleInventory> inventories = new ArrayList<>();
        for (EcsSecurityGroupRuleVO vo : vos) {
            inventories.add(valueOf(vo));
        }
        return inventories;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEcsSecurityGroupUuid() {
        return ecsSecurityGroupUuid;
    }

    public void setEcsSecurityGroupUuid(String ecsSecurityGroupUuid) {
        this.ecsSecurityGroupUuid = ecsSecurityGroupUuid;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPortRange() {
        return portRange;
    }

    public void setPortRange(String portRange) {
        this.portRange = portRange;
    }

    public String getCidrIp() {
        return cidrIp;
    }

    public void setCidrIp(String cidrIp) {
        this.cidrIp = cidrIp;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getNicType() {
        return nicType;
    }

    public void setNicType(String nicType) {
        this.nicType = nicType;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
