package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around-advice closure for the innermost failure body: run takes the completion from args[0] and
 * the error code from state[1], then calls fail_aroundBody4.
 */
public class EcsInstanceManagerImpl$11$AjcClosure5 extends AroundClosure {
  public EcsInstanceManagerImpl$11$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$11.fail_aroundBody4((EcsInstanceManagerImpl$11)args[0],(ErrorCode) state[1]);
    return null;
  }
}
