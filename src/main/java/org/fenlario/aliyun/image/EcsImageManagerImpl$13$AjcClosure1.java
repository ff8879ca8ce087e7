/*
 * Around-closure that calls EcsImageManagerImpl$13.handle_aroundBody0 with the handler taken from
 * os[0] and the error code and data taken from state positions 1 and 2.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageManagerImpl$13$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$13$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$13.handle_aroundBody0((EcsImageManagerImpl$13)os[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
