package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the innermost success body: run casts args[0] to the completion and
 * calls success_aroundBody0.
 */
public class EcsInstanceManagerImpl$11$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$11$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$11.success_aroundBody0((EcsInstanceManagerImpl$11)args[0]);
    return null;
  }
}
