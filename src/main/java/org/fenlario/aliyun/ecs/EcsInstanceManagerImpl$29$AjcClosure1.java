package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$29$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$29$AjcClosure1(Object[] args) {
        super(args);
    }

  /**
   * Hands handle_aroundBody0 the handler from args[0] and the flow data from state slot 1.
   */
  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$29.handle_aroundBody0((EcsInstanceManagerImpl$29) args[0],(Map) state[1]);
        return null;
    }
}
