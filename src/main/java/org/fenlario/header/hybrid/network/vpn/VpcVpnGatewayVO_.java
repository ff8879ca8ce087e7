/*
 * Declares the static metamodel for VpcVpnGatewayVO, which the JPA provider fills. It exposes
 * accountName, gatewayId and vSwitchUuid for type-checked criteria queries alongside ResourceVO_'s
 * attributes.
 */
package org.fenlario.header.hybrid.network.vpn;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcVpnGatewayVO.class)
public class VpcVpnGatewayVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcVpnGatewayVO, String> accountName;
    public static volatile SingularAttribute<VpcVpnGatewayVO, String> gatewayId;
    public static volatile SingularAttribute<VpcVpnGatewayVO, String> vSwitchUuid;
}
