/*
 * Closure that lets the single-call advice resume EcsInstanceManagerImpl$15 at
 * success_aroundBody0, which publishes the event for the completion at index 0 of the run
 * arguments.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$15$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$15.success_aroundBody0((EcsInstanceManagerImpl$15) args[0]);
        return null;
    }
}
