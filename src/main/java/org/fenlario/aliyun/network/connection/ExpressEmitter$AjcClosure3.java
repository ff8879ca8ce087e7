/*
 * Around-advice closure for afterSyncAccessPoint that unpacks its captured state and calls the
 * matching static body on the emitter.
 */
package org.fenlario.aliyun.network.connection;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ExpressEmitter$AjcClosure3 extends AroundClosure
{

    public Object run(Object args[])
    {
        // Read from the inherited state array rather than args, which is left untouched.
        Object closureState[] = state;
        // Slot 1 must hold a List of access points; the casts fix that order.
        ExpressEmitter.afterSyncAccessPoint_aroundBody2((ExpressEmitter)closureState[0], (List)closureState[1], (Map)closureState[2], (Completion)closureState[3], (JoinPoint)closureState[4]);
        return null;
    }

    public ExpressEmitter$AjcClosure3(Object args[])
    {
        super(args);
    }
}
