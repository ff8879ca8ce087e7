/*
 * Closure the around advice runs to reach EcsInstanceManagerImpl$26.handleBody. It takes the
 * handler from run's args[0], but the error code and the data from its own captured state slots 1
 * and 2.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$26$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$26$AjcClosure1(Object[] args) {
        super(args);
    }

  public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$26.handleBody((EcsInstanceManagerImpl$26) args[0],(ErrorCode) state[1],(Map) state[2]);
        return null;
    }
}
