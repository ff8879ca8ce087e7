/*
 * Static JPA metamodel for EcsInstanceVO: the persistence provider fills each static attribute
 * when the persistence unit starts, so criteria queries can name entity fields through typed
 * references instead of strings.
 */
package org.fenlario.header.aliyun.ecs;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.vo.ResourceVO_;

/**
 * Extends ResourceVO_ to mirror the entity's superclass, so attributes declared there are reached
 * through that class.
 */
@StaticMetamodel(EcsInstanceVO.class)
public class EcsInstanceVO_ extends ResourceVO_ {
    /**
     * Each field stays null until the provider fills it, and volatile makes that assignment
     * visible to every thread.
     */
    public static volatile SingularAttribute<EcsInstanceVO, String> localVmInstanceUuid;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsInstanceId;
    public static volatile SingularAttribute<EcsInstanceVO, String> name;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsInstanceRootPassword;
    /**
     * Boxed Long, since metamodel attribute types wrap the entity's primitive long fields.
     */
    public static volatile SingularAttribute<EcsInstanceVO, Long> cpuCores;
    public static volatile SingularAttribute<EcsInstanceVO, Long> memorySize;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsInstanceType;
    public static volatile SingularAttribute<EcsInstanceVO, Long> ecsBandWidth;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsRootVolumeId;
    /**
     * Only the name and type must match an entity field, not the order; a name with no matching
     * field is left null.
     */
    public static volatile SingularAttribute<EcsInstanceVO, EcsStatus> ecsStatus;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsRootVolumeCategory;
    public static volatile SingularAttribute<EcsInstanceVO, Long> ecsRootVolumeSize;
    public static volatile SingularAttribute<EcsInstanceVO, String> privateIpAddress;
    public static volatile SingularAttribute<EcsInstanceVO, String> publicIpAddress;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsVSwitchUuid;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsImageUuid;
    public static volatile SingularAttribute<EcsInstanceVO, String> ecsSecurityGroupUuid;
    public static volatile SingularAttribute<EcsInstanceVO, String> identityZoneUuid;
    public static volatile SingularAttribute<EcsInstanceVO, AliyunChargeType> chargeType;
    public static volatile SingularAttribute<EcsInstanceVO, String> description;
    public static volatile SingularAttribute<EcsInstanceVO, Timestamp> expireDate;
    public static volatile SingularAttribute<EcsInstanceVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsInstanceVO, Timestamp> lastOpDate;
}
