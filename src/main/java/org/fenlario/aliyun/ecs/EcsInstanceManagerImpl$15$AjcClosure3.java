/*
 * Closure that AsyncBackupAspect's advice runs on success. It enters success_aroundBody2, which
 * adds the single-call advice layer before the password event is published.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$15$AjcClosure3 extends AroundClosure {
    public EcsInstanceManagerImpl$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$15.success_aroundBody2((EcsInstanceManagerImpl$15) args[0]);
        return null;
    }
}
