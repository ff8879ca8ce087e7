/*
 * Defines the JPA static metamodel for the IPsec config entity, giving typed handles to its
 * persistent properties for criteria queries. The provider fills these static fields at startup,
 * so they are null until then.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcVpnIpSecConfigVO.class)
public class VpcVpnIpSecConfigVO_ extends ResourceVO_ {
    /**
     * Attribute names must equal the entity's property names for the provider to bind them, and
     * ResourceVO_ adds any inherited ones.
     */
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> accountName;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> name;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> encodeAlgorithm;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> authAlgorithm;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> pfs;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Integer> lifetime;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> description;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Timestamp> lastOpDate;
}
