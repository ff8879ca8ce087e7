/*
 * Closure the async-backup advice runs from fail(). It takes the completion from args[0] and the
 * error code from state slot 1, and hands both to failGuarded.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$27$1$AjcClosure7 extends AroundClosure {
  public EcsInstanceManagerImpl$27$1$AjcClosure7(Object[] args) {
        super(args);
    }

  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$27$1.failGuarded((EcsInstanceManagerImpl$27$1) args[0],(ErrorCode) state[1]);
        return null;
    }
}
