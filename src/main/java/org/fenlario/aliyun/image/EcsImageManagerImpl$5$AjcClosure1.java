/*
 * Around-closure that passes the callback from os[0] and the MessageReply at state position 1 to
 * EcsImageManagerImpl$5.run_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsImageManagerImpl$5$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$5$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$5.run_aroundBody0((EcsImageManagerImpl$5)os[0], (MessageReply)state[1]);
      return null;
   }
}
