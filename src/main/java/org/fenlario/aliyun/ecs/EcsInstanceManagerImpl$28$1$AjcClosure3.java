/*
 * Closure the async-backup advice runs from success(). It passes the completion in args[0] on to
 * successGuarded, so the single-call guard comes next.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$28$1$AjcClosure3 extends AroundClosure {
  public EcsInstanceManagerImpl$28$1$AjcClosure3(Object[] args) {
        super(args);
    }

  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$28$1.successGuarded((EcsInstanceManagerImpl$28$1) args[0]);
        return null;
    }
}
