/*
 * Around closure for syncAccessPoint: state slots 0 to 4 hold the extension, the
 * DataCenterInventory, the map, the completion and the join point, and run casts them back for
 * syncAccessPoint_aroundBody2.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class ExpressExtension$AjcClosure3 extends AroundClosure {
    public ExpressExtension$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension.syncAccessPoint_aroundBody2((ExpressExtension) state[0], (DataCenterInventory) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
