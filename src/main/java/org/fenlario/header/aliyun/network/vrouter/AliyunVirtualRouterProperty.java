/*
 * Holds properties of a virtual router as read from the remote side: its remote id, its VPC id,
 * name, description and creation time as text. It overrides equals so that a value can be matched
 * to a local router record or to another property by remote id alone.
 */
package org.fenlario.header.aliyun.network.vrouter;

public class AliyunVirtualRouterProperty {
    //vrouter api uuid
    private String vrId;
    //ecs_vpc api uuid
    private String vpcId;
    private String vRouterName;
    private String description;
    private String creationTime;

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public String getVpcId() {
        return vpcId;
    }

    public void setVpcId(String vpcId) {
        this.vpcId = vpcId;
    }

    public String getvRouterName() {
        return vRouterName;
    }

    public void setvRouterName(String vRouterName) {
        this.vRouterName = vRouterName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns true when vrId matches the vrId of a VpcVirtualRouterVO or of another property,
     * which lets a remote router be compared directly with a local row. Any other type falls back
     * to Object identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VpcVirtualRouterVO) {
            return vrId.equals(((VpcVirtualRouterVO) obj).getVrId());
        }else if(obj instanceof AliyunVirtualRouterProperty){
            return vrId.equals(((AliyunVirtualRouterProperty)obj).getVrId());
        }else {
            return super.equals(obj);
        }
    }
}
