/*
 * Closure that lets the single-call advice resume EcsInstanceManagerImpl$13 at
 * success_aroundBody0, which publishes the event for the completion found at index 0 of the run
 * arguments.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$13$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$13.success_aroundBody0((EcsInstanceManagerImpl$13) args[0]);
        return null;
    }
}
