/*
 * Around-advice closure for syncAccessPoint: it unpacks five values from the state array and runs
 * the emitter's static syncAccessPoint body with them.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class ExpressEmitter$AjcClosure1 extends AroundClosure
{

    /**
     * The args parameter is ignored; every input comes from the captured state array.
     */
    public Object run(Object args[])
    {
        Object closureState[] = state;
        // Slot order is emitter, data center, map, completion, join point; an element of another
        // type in any slot throws ClassCastException.
        ExpressEmitter.syncAccessPoint_aroundBody0((ExpressEmitter)closureState[0], (DataCenterInventory)closureState[1], (Map)closureState[2], (Completion)closureState[3], (JoinPoint)closureState[4]);
        return null;
    }

    public ExpressEmitter$AjcClosure1(Object args[])
    {
        super(args);
    }
}
