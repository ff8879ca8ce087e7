/*
 * Around-advice closure for afterSyncVbr that unpacks five captured values and runs the static
 * afterSyncVbr body of the emitter.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ExpressEmitter$AjcClosure5 extends AroundClosure
{

    public Object run(Object args[])
    {
        Object closureState[] = state;
        // Each slot is cast to its position's type, so state must be packed as emitter, list, map,
        // completion, join point.
        ExpressEmitter.afterSyncVbr_aroundBody4((ExpressEmitter)closureState[0], (List)closureState[1], (Map)closureState[2], (Completion)closureState[3], (JoinPoint)closureState[4]);
        // The body is void, so null is returned.
        return null;
    }

    public ExpressEmitter$AjcClosure5(Object args[])
    {
        super(args);
    }
}
