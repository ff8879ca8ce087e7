/*
 * Around closure for the AsyncBackupAspect advice in success; on proceed it calls
 * success_aroundBody2, which adds the single-call advice around the trigger call.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public
class EcsInstanceManagerImpl$24$1$AjcClosure3 extends AroundClosure {

    public EcsInstanceManagerImpl$24$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$24$1.success_aroundBody2((EcsInstanceManagerImpl$24$1)args[0]);
        return null;
    }
}
