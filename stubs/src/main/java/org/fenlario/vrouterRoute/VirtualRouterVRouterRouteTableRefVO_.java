// Stand-in for the management server the plug-in runs in: the metamodel of VirtualRouterVRouterRouteTableRefVO.
package org.fenlario.vrouterRoute;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VirtualRouterVRouterRouteTableRefVO.class)
public class VirtualRouterVRouterRouteTableRefVO_ {
    public static volatile SingularAttribute<VirtualRouterVRouterRouteTableRefVO, String> virtualRouterVmUuid;
    public static volatile SingularAttribute<VirtualRouterVRouterRouteTableRefVO, String> routeTableUuid;
}
