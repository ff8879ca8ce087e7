/*
 * Around-advice closure for EcsInstanceManagerImpl$12: run takes the callback from args[0] and the
 * bus reply from state[1], then calls its run_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsInstanceManagerImpl$12$AjcClosure1 extends AroundClosure {
  public EcsInstanceManagerImpl$12$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    EcsInstanceManagerImpl$12.run_aroundBody0((EcsInstanceManagerImpl$12)args[0],(MessageReply) state[1]);
    return null;
  }
}
