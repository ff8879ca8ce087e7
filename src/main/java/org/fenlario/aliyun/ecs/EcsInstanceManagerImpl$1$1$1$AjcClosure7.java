/*
 * Around-advice closure for the outer failure layer: run takes the completion from args[0] and the
 * error code from state[1], then calls fail_aroundBody6, which wraps the single-call guard.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$1$1$1$AjcClosure7 extends AroundClosure {
  public EcsInstanceManagerImpl$1$1$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$1$1$1.fail_aroundBody6((EcsInstanceManagerImpl$1$1$1)args[0],(ErrorCode) state[1]);
    return null;
  }
}
