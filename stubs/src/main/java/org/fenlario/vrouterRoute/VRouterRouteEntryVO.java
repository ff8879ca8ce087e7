// Stand-in for the management server the plug-in runs in: an entry of a virtual-router route table.
package org.fenlario.vrouterRoute;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class VRouterRouteEntryVO extends ResourceVO {
    @Column
    private String description;
    @Column
    private String routeTableUuid;
    @Column
    private String destination;
    @Column
    private String target;
    @Column
    private Integer distance;
    @Column
    @Enumerated(EnumType.STRING)
    private VRouterRouteEntryType type;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRouteTableUuid() {
        return routeTableUuid;
    }

    public void setRouteTableUuid(String routeTableUuid) {
        this.routeTableUuid = routeTableUuid;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public VRouterRouteEntryType getType() {
        return type;
    }

    public void setType(VRouterRouteEntryType type) {
        this.type = type;
    }
}
