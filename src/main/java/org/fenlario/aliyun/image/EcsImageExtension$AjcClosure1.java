/*
 * Proceed target for the AsyncSafeAspect around advice in afterSyncEcsImage. Every argument comes
 * from the state array: slot 0 holds the extension, slots 1 to 3 the list, map and completion, and
 * slot 4 the join point.
 */
package org.fenlario.aliyun.image;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class EcsImageExtension$AjcClosure1 extends AroundClosure {
    public EcsImageExtension$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension.afterSyncEcsImage_aroundBody0((EcsImageExtension) state[0], (List) state[1], (Map) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
