/*
 * Persistent row that links an identity zone and an account to the disk categories, instance type
 * and resource type stored for them, each kept as one string. The class has setters only, so rows
 * are written through this class and read back by other means.
 */
package org.fenlario.header.identityzone;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The disk categories, instance types and resource types of one identity zone. Nothing gives it a
 * uuid, so the row is keyed by a generated id.
 */
@Entity
@Table
public class AvailableInstanceTypesVO {
    /**
     * IDENTITY generation lets the database assign the id on insert. Before the row is persisted
     * the primitive field holds 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    @Column
    private String izUuid;

    @Column
    private String accountUuid;

    @Column
    private String diskCategories;

    @Column
    private String instanceType;

    @Column
    private String resourceType;

    public void setIzUuid(String izUuid) {
        this.izUuid = izUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public void setDiskCategories(String diskCategories) {
        this.diskCategories = diskCategories;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
