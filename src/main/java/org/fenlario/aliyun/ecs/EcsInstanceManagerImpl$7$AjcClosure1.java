/*
 * Carries success arguments into the single-call advice; run casts the first argument of run back
 * to EcsInstanceManagerImpl$7 and calls success_aroundBody0, which publishes the event.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$7$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$7.success_aroundBody0((EcsInstanceManagerImpl$7) args[0]);
        return null;
    }
}
