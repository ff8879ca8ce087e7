package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs handleBody with the flow from args[0] and the data map from state index 1.
 */
public
class EcsInstanceManagerImpl$25$AjcClosure1 extends AroundClosure {

    public EcsInstanceManagerImpl$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$25.handleBody((EcsInstanceManagerImpl$25)args[0], (Map)state[1]);
        return null;
    }
}
