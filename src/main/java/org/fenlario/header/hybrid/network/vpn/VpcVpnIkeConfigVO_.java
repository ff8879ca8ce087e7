/*
 * Defines the JPA static metamodel for the IKE config entity, where each static attribute is a
 * typed handle to one persistent property for criteria queries. The JPA provider fills these
 * fields when the persistence unit starts, so they are null before that. Because the class extends
 * ResourceVO_, attributes declared there can also be used.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcVpnIkeConfigVO.class)
public class VpcVpnIkeConfigVO_ extends ResourceVO_ {
    /**
     * Each attribute name has to match the entity's property name, or the provider cannot bind it.
     */
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> accountName;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> name;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> psk;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> version;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> mode;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> encodeAlgorithm;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> authAlgorithm;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> pfs;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Integer> lifetime;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> localIp;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> remoteIp;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, String> description;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Timestamp> createDate;
    public static volatile SingularAttribute<VpcVpnIkeConfigVO, Timestamp> lastOpDate;
}
