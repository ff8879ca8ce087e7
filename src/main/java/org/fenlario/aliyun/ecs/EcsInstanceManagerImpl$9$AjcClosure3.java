/*
 * Carries success arguments into the async backup advice; run casts the first argument of run back
 * to EcsInstanceManagerImpl$9 and calls success_aroundBody2, which adds the single-call layer.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$9$AjcClosure3 extends AroundClosure {
    public EcsInstanceManagerImpl$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$9.success_aroundBody2((EcsInstanceManagerImpl$9) args[0]);
        return null;
    }
}
