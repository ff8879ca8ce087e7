/*
 * Closure that AsyncBackupAspect's around advice calls to run CreateVbrRouteEntryFlow$4's handler
 * body. It takes the handler from args[0], and the error code and data map from state[1] and
 * state[2].
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVbrRouteEntryFlow$4$AjcClosure1 extends AroundClosure {
  public CreateVbrRouteEntryFlow$4$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateVbrRouteEntryFlow$4.handle_aroundBody0((CreateVbrRouteEntryFlow$4) args[0], (ErrorCode) state[1], (Map) state[2]);
    return null;
  }
}
