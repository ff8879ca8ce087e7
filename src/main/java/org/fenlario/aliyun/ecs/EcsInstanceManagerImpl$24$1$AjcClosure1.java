/*
 * Around closure for the CompletionSingleCallAspect advice in success_aroundBody2; on proceed it
 * calls success_aroundBody0, which calls trigger.next().
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public
class EcsInstanceManagerImpl$24$1$AjcClosure1 extends AroundClosure {

    public EcsInstanceManagerImpl$24$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$24$1.success_aroundBody0((EcsInstanceManagerImpl$24$1)args[0]);
        return null;
    }
}
