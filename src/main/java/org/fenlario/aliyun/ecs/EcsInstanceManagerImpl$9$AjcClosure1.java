/*
 * Carries success arguments into the single-call advice; run casts the first argument of run back
 * to EcsInstanceManagerImpl$9 and calls success_aroundBody0, which sends the reply.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$9$AjcClosure1 extends AroundClosure {
    public EcsInstanceManagerImpl$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$9.success_aroundBody0((EcsInstanceManagerImpl$9) args[0]);
        return null;
    }
}
