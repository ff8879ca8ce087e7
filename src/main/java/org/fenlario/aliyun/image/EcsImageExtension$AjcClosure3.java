/*
 * Proceed target for the AsyncSafeAspect around advice in syncEcsImage. Slot 0 holds the
 * extension, slots 1 to 3 the data center, map and completion, and slot 4 the join point; it
 * returns null because the method is void.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.datacenter.DataCenterInventory;

public class EcsImageExtension$AjcClosure3 extends AroundClosure {
    public EcsImageExtension$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension.syncEcsImage_aroundBody2((EcsImageExtension) state[0], (DataCenterInventory) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
