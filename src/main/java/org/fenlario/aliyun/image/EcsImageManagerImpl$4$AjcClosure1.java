/*
 * Closure the async backup aspect runs for the create-flow error handler; it takes the handler
 * from os[0] and the error code and data from state positions 1 and 2.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageManagerImpl$4$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$4$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$4.handle_aroundBody0((EcsImageManagerImpl$4)os[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
