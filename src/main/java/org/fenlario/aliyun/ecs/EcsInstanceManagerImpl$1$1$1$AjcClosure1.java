/*
 * Around-advice closure that resumes the completion's innermost success body: run casts args[0]
 * back to the completion, calls success_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$1$1$1$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$1$1$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$1$1$1.success_aroundBody0((EcsInstanceManagerImpl$1$1$1)args[0]);
    return null;
  }
}
