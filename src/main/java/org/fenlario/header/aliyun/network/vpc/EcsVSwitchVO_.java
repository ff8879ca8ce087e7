/*
 * JPA static metamodel for EcsVSwitchVO. The persistence provider assigns these static attributes
 * so criteria queries can name EcsVSwitchVO columns with compile-time types. Zone and VPC appear
 * as local UUIDs, unlike the remote ids in EcsVSwitchProperty, and the shared resource attributes
 * come from ResourceVO_.
 */
package org.fenlario.header.aliyun.network.vpc;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(EcsVSwitchVO.class)
public class EcsVSwitchVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<EcsVSwitchVO, String> vSwitchId;
    public static volatile SingularAttribute<EcsVSwitchVO, String> status;
    public static volatile SingularAttribute<EcsVSwitchVO, String> cidrBlock;
    public static volatile SingularAttribute<EcsVSwitchVO, String> description;
    public static volatile SingularAttribute<EcsVSwitchVO, String> name;
    public static volatile SingularAttribute<EcsVSwitchVO, String> identityZoneUuid;
    /**
     * Typed Integer, the boxed form, as metamodel attributes require an object type.
     */
    public static volatile SingularAttribute<EcsVSwitchVO, Integer> availableIpAddressCount;
    public static volatile SingularAttribute<EcsVSwitchVO, String> ecsVpcUuid;
    public static volatile SingularAttribute<EcsVSwitchVO, Timestamp> createDate;
    public static volatile SingularAttribute<EcsVSwitchVO, Timestamp> lastOpDate;
}
