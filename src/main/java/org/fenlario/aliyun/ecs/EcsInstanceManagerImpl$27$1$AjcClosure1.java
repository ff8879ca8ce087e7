/*
 * Closure the single-call around advice runs to reach successBody. It takes the completion from
 * args[0] and always returns null.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$27$1$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$27$1$AjcClosure1(Object[] args) {
        super(args);
    }

  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$27$1.successBody((EcsInstanceManagerImpl$27$1) args[0]);
        return null;
    }
}
