/*
 * Closure that AsyncBackupAspect's around advice calls to run the body of
 * CreateVbrRouteEntryFlow$5$1$1.run, with the callback taken from args[0] and the reply from
 * state[1].
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateVbrRouteEntryFlow$5$1$1$AjcClosure1 extends AroundClosure {
  public CreateVbrRouteEntryFlow$5$1$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateVbrRouteEntryFlow$5$1$1.run_aroundBody0((CreateVbrRouteEntryFlow$5$1$1) args[0], (MessageReply) state[1]);
    return null;
  }
}
