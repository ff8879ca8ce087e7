/*
 * JPA entity for one security group rule row. Each field maps to a column, and each getter and
 * setter only reads or writes that field, with no checks or conversion. The base ResourceVO
 * supplies the inherited fields, such as the uuid. The link to a group is the plain String
 * ecsSecurityGroupUuid, with no JPA relationship mapping, so the mapping itself enforces no join,
 * cascade or foreign key. Field names must stay in step with EcsSecurityGroupRuleVO_, which
 * criteria queries use to name these attributes.
 */
package org.fenlario.header.aliyun.network.group;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class EcsSecurityGroupRuleVO extends ResourceVO {
    @Column
    private String ecsSecurityGroupUuid;
    @Column
    private String direction;
    @Column
    private String protocol;
    /**
     * The port range is kept as one string and is never split into numbers in this class.
     */
    @Column
    private String portRange;
    @Column
    private String cidrIp;
    @Column
    private String policy;
    @Column
    private String nicType;
    /**
     * Priority is stored as text, so sorting on this column in a query orders by characters, not
     * numbers: "10" comes before "9".
     */
    @Column
    private String priority;
    @Column
    private String description;
    /**
     * Nothing in this class sets the two timestamps automatically, so they stay null until a
     * caller sets them.
     */
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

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
