/*
 * Closure that AsyncBackupAspect's around advice calls to run CreateVbrRouteEntryFlow$3's handler
 * body. It takes the handler from args[0] and the data map from the stored state[1].
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVbrRouteEntryFlow$3$AjcClosure1 extends AroundClosure {
  public CreateVbrRouteEntryFlow$3$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateVbrRouteEntryFlow$3.handle_aroundBody0((CreateVbrRouteEntryFlow$3) args[0], (Map) state[1]);
    return null;
  }
}
