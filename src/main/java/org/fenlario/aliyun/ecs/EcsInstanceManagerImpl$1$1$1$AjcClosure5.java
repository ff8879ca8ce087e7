/*
 * Around-advice closure for the innermost failure body: run takes the completion from args[0] and
 * the error code from state[1], the array given at construction, then calls fail_aroundBody4.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$1$1$1$AjcClosure5 extends AroundClosure {
  public EcsInstanceManagerImpl$1$1$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$1$1$1.fail_aroundBody4((EcsInstanceManagerImpl$1$1$1)args[0],(ErrorCode) state[1]);
    return null;
  }
}
