/*
 * Closure that lets around advice resume EcsInstanceManagerImpl$17$1 at success_aroundBody2,
 * passing the object at index 0 of the arguments it is run with.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$17$1$AjcClosure3 extends AroundClosure {
    public EcsInstanceManagerImpl$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$17$1.success_aroundBody2((EcsInstanceManagerImpl$17$1) args[0]);
        return null;
    }
}
