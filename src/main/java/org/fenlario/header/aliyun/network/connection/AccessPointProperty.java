/*
 * Holds one access point's attributes as plain strings: id, type, name, status, host operator,
 * description and location. Its equals override lets a list of these be compared directly with
 * stored ConnectionAccessPointVO rows by accessPointId.
 */
package org.fenlario.header.aliyun.network.connection;

public class AccessPointProperty {
    /**
     * This is the only field equals reads, so it must be set before this object is compared with a
     * ConnectionAccessPointVO.
     */
    private String accessPointId;
    private String type;
    private String name;
    private String status;
    private String hostOperator;
    private String description;
    /**
     * Write-only: it has a setter but no getter, and ConnectionAccessPointVO has no matching
     * column.
     */
    private String location;

    public String getAccessPointId() {
        return accessPointId;
    }

    public void setAccessPointId(String accessPointId) {
        this.accessPointId = accessPointId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHostOperator() {
        return hostOperator;
    }

    public void setHostOperator(String hostOperator) {
        this.hostOperator = hostOperator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * A ConnectionAccessPointVO with the same accessPointId counts as equal.
     * The sync matches rows with CollectionUtils.subtract, which relies on this cross-type equality.
     */
    @Override
    public boolean equals(Object obj) {
        // A null accessPointId makes this line throw NullPointerException when obj is a
        // ConnectionAccessPointVO.
        if (obj instanceof ConnectionAccessPointVO) {
            return accessPointId.equals(((ConnectionAccessPointVO) obj).getAccessPointId());
        } else {
            // Any other object, including another AccessPointProperty, is compared by identity
            // through Object.equals.
            return super.equals(obj);
        }
    }
}
