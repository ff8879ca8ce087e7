/*
 * Declares the static metamodel for VpcVpnConnectionVO, which the JPA provider fills, so criteria
 * queries can name these columns with type checking.
 */
package org.fenlario.header.hybrid.network.vpn;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(VpcVpnConnectionVO.class)
public class VpcVpnConnectionVO_ extends ResourceVO_ {
    /**
     * Beyond ResourceVO_'s attributes, only accountName and the four reference uuids are declared.
     */
    public static volatile SingularAttribute<VpcVpnConnectionVO, String> accountName;
    public static volatile SingularAttribute<VpcVpnConnectionVO, String> vpnGatewayUuid;
    public static volatile SingularAttribute<VpcVpnConnectionVO, String> userGatewayUuid;
    public static volatile SingularAttribute<VpcVpnConnectionVO, String> ikeConfigUuid;
    public static volatile SingularAttribute<VpcVpnConnectionVO, String> ipsecConfigUuid;
}
