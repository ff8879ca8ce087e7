package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the outer success layer: run casts args[0] to the completion and calls
 * success_aroundBody2.
 */
public class EcsInstanceManagerImpl$11$AjcClosure3 extends AroundClosure {
  public EcsInstanceManagerImpl$11$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$11.success_aroundBody2((EcsInstanceManagerImpl$11)args[0]);
    return null;
  }
}
