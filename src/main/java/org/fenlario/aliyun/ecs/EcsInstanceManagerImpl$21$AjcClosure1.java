/*
 * Around closure handed to the CompletionSingleCallAspect advice in done_aroundBody2; on proceed,
 * run calls done_aroundBody0 with the completion from args[0].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public
class EcsInstanceManagerImpl$21$AjcClosure1 extends AroundClosure {

    public EcsInstanceManagerImpl$21$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$21.done_aroundBody0((EcsInstanceManagerImpl$21)args[0]);
        return null;
    }
}
