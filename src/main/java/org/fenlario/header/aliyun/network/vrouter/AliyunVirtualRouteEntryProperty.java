/*
 * Holds one route entry's fields as plain strings: destination CIDR block, next hop id and type,
 * status and type, with no checks on any of them.
 */
package org.fenlario.header.aliyun.network.vrouter;

public class AliyunVirtualRouteEntryProperty {
    /**
     * The only field equals looks at when this entry is compared with a VpcVirtualRouteEntryVO.
     */
    private String destinationCidrBlock;
    private String nextHopId;
    private String nextHopType;
    private String status;
    private String type;

    public String getDestinationCidrBlock() {
        return destinationCidrBlock;
    }

    public void setDestinationCidrBlock(String destinationCidrBlock) {
        this.destinationCidrBlock = destinationCidrBlock;
    }

    public String getNextHopId() {
        return nextHopId;
    }

    public void setNextHopId(String nextHopId) {
        this.nextHopId = nextHopId;
    }

    public String getNextHopType() {
        return nextHopType;
    }

    public void setNextHopType(String nextHopType) {
        this.nextHopType = nextHopType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A VpcVirtualRouteEntryVO with the same destinationCidrBlock counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Only destinationCidrBlock is compared, so entries with the same block but different next
        // hops still match; a null destinationCidrBlock here throws NullPointerException.
        if (obj instanceof VpcVirtualRouteEntryVO) {
            return destinationCidrBlock.equals(((VpcVirtualRouteEntryVO) obj).getDestinationCidrBlock());
        } else {
            // Any other object, including another AliyunVirtualRouteEntryProperty, falls back to
            // Object identity, so two separate instances with equal fields are not equal.
            return super.equals(obj);
        }
    }
}
