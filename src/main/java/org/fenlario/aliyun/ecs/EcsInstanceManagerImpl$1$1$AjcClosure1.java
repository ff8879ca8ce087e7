package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Around-advice closure for the sync callback: run takes the callback from args[0] and the bus
 * reply from state[1], then calls run_aroundBody0, which handles the reply.
 */
public class EcsInstanceManagerImpl$1$1$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$1$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$1$1.run_aroundBody0((EcsInstanceManagerImpl$1$1)args[0],(MessageReply) state[1]);
    return null;
  }
}
