/*
 * Closure the single-call around advice runs to reach failBody. It takes the completion from
 * args[0] and the error code from captured state slot 1, as failGuarded packed them.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$28$1$AjcClosure5 extends AroundClosure {
  public EcsInstanceManagerImpl$28$1$AjcClosure5(Object[] args) {
        super(args);
    }

  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$28$1.failBody((EcsInstanceManagerImpl$28$1) args[0],(ErrorCode) state[1]);
        return null;
    }
}
