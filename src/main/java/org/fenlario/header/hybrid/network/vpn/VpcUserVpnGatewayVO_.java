/*
 * Declares the JPA static metamodel for VpcUserVpnGatewayVO. The persistence provider fills these
 * static attributes at startup, so criteria queries can name accountName, dataCenterUuid and
 * gatewayId with type checking.
 */
package org.fenlario.header.hybrid.network.vpn;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcUserVpnGatewayVO.class)
public class VpcUserVpnGatewayVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<VpcUserVpnGatewayVO, String> accountName;
    public static volatile SingularAttribute<VpcUserVpnGatewayVO, String> dataCenterUuid;
    public static volatile SingularAttribute<VpcUserVpnGatewayVO, String> gatewayId;
}
