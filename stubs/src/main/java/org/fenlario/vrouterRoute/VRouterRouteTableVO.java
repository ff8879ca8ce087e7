// Stand-in for the management server the plug-in runs in: a route table of virtual routers.
package org.fenlario.vrouterRoute;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class VRouterRouteTableVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
