/*
 * Closure the async backup aspect runs for the sync reply callback; it passes the callback from
 * os[0] and the reply from state position 1 to run_aroundBody0.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsImageManagerImpl$2$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$2.run_aroundBody0((EcsImageManagerImpl$2)os[0], (MessageReply)state[1]);
      return null;
   }
}
