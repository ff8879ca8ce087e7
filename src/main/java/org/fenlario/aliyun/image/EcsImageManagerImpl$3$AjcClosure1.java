/*
 * Closure the async backup aspect runs for the create-flow done handler; it passes the handler
 * from os[0] and the flow data from state position 1 to handle_aroundBody0.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageManagerImpl$3$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$3$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$3.handle_aroundBody0((EcsImageManagerImpl$3)os[0], (Map)state[1]);
      return null;
   }
}
