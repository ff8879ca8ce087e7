/*
 * Around-advice closure for syncVbr that turns its captured state into a call to the emitter's
 * static syncVbr body.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class ExpressEmitter$AjcClosure7 extends AroundClosure
{

    public Object run(Object args[])
    {
        // Values come from the state array supplied at construction, not from args.
        Object closureState[] = state;
        // Slot 1 must be a DataCenterInventory; any other type fails the cast with
        // ClassCastException.
        ExpressEmitter.syncVbr_aroundBody6((ExpressEmitter)closureState[0], (DataCenterInventory)closureState[1], (Map)closureState[2], (Completion)closureState[3], (JoinPoint)closureState[4]);
        return null;
    }

    public ExpressEmitter$AjcClosure7(Object args[])
    {
        super(args);
    }
}
