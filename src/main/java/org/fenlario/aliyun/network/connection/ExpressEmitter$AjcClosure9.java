/*
 * Around-advice closure for syncRouterInterface that unpacks the captured emitter, uuid list, map,
 * completion and join point and calls the static body.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ExpressEmitter$AjcClosure9 extends AroundClosure
{

    public Object run(Object args[])
    {
        Object closureState[] = state;
        // Slot 1 is cast to a raw List, so its elements are not checked here.
        ExpressEmitter.syncRouterInterface_aroundBody8((ExpressEmitter)closureState[0], (List)closureState[1], (Map)closureState[2], (Completion)closureState[3], (JoinPoint)closureState[4]);
        return null;
    }

    public ExpressEmitter$AjcClosure9(Object args[])
    {
        super(args);
    }
}
