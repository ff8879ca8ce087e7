/*
 * JPA static metamodel of IdentityZoneVO for typed criteria queries. The persistence provider
 * fills these static fields when it initializes, so they are null before that.
 */
package org.fenlario.header.identityzone;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(IdentityZoneVO.class)
public class IdentityZoneVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<IdentityZoneVO, String> dataCenterUuid;
    public static volatile SingularAttribute<IdentityZoneVO, String> zoneId;
}
