/*
 * Around closure for afterSyncAccessPoint: state slots 0 to 4 hold the extension, access point
 * list, map, completion and join point, and run casts them back for
 * afterSyncAccessPoint_aroundBody0.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ExpressExtension$AjcClosure1 extends AroundClosure {
    public ExpressExtension$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension.afterSyncAccessPoint_aroundBody0((ExpressExtension) state[0], (List) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
