/*
 * Finds the route table linked to a virtual router VM by querying its route-table reference
 * record.
 */
package org.fenlario.hybrid.core;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.vrouterRoute.VirtualRouterVRouterRouteTableRefVO;
import org.fenlario.vrouterRoute.VirtualRouterVRouterRouteTableRefVO_;

public class HybridUtils {
    public static String getVirtualRouterTableUuidFromVmUuid(DatabaseFacade dbf, String uuid) {
        VirtualRouterVRouterRouteTableRefVO refVO = Q.New(VirtualRouterVRouterRouteTableRefVO.class)
                .eq(VirtualRouterVRouterRouteTableRefVO_.virtualRouterVmUuid, uuid)
                .find();
        // If no reference row matches the given VM uuid, null is returned instead of a table uuid,
        // so callers must handle null.
        return refVO == null ? null : refVO.getRouteTableUuid();
    }
}
