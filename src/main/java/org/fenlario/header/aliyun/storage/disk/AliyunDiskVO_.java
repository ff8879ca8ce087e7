/*
 * JPA static metamodel for AliyunDiskVO, giving typed attribute handles for criteria queries on
 * its stored fields; ResourceVO_ supplies the inherited ones.
 */
package org.fenlario.header.aliyun.storage.disk;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(AliyunDiskVO.class)
public class AliyunDiskVO_ extends ResourceVO_ {
    /**
     * The persistence provider assigns these static fields when it starts, so they are null before
     * that, and volatile makes that assignment visible to other threads. Each name must match an
     * AliyunDiskVO field; the transient accountUuid has no entry.
     */
    public static volatile SingularAttribute<AliyunDiskVO, String> diskId;
    public static volatile SingularAttribute<AliyunDiskVO, String> name;
    public static volatile SingularAttribute<AliyunDiskVO, String> description;
    public static volatile SingularAttribute<AliyunDiskVO, String> identityZoneUuid;
    public static volatile SingularAttribute<AliyunDiskVO, String> ecsInstanceUuid;
    public static volatile SingularAttribute<AliyunDiskVO, AliyunDiskCategory> diskCategory;
    public static volatile SingularAttribute<AliyunDiskVO, AliyunDiskType> diskType;
    public static volatile SingularAttribute<AliyunDiskVO, AliyunDiskChargeType> diskChargeType;
    public static volatile SingularAttribute<AliyunDiskVO, AliyunDiskStatus> status;
    public static volatile SingularAttribute<AliyunDiskVO, Integer> sizeWithGB;
    public static volatile SingularAttribute<AliyunDiskVO, String> deviceInfo;
    public static volatile SingularAttribute<AliyunDiskVO, Timestamp> createDate;
    public static volatile SingularAttribute<AliyunDiskVO, Timestamp> lastOpDate;
}
