/*
 * Around-advice closure for the outer success layer: run casts args[0] to the completion and calls
 * success_aroundBody2, which wraps the single-call guard.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$1$1$1$AjcClosure3 extends AroundClosure {
  public EcsInstanceManagerImpl$1$1$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$1$1$1.success_aroundBody2((EcsInstanceManagerImpl$1$1$1)args[0]);
    return null;
  }
}
