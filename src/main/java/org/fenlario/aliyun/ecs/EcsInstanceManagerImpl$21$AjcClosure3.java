/*
 * Around closure handed to the AsyncBackupAspect advice in done; on proceed, run calls
 * done_aroundBody2, which adds the single-call advice layer.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public
class EcsInstanceManagerImpl$21$AjcClosure3 extends AroundClosure {

    public EcsInstanceManagerImpl$21$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$21.done_aroundBody2((EcsInstanceManagerImpl$21)args[0]);
        return null;
    }
}
