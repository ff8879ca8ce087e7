/*
 * Outer closure on the fail path, run by the async backup aspect; it passes the error code at
 * state position 1 to fail_aroundBody6, which applies the single-call aspect.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageManagerImpl$2$1$AjcClosure7 extends AroundClosure {
   public EcsImageManagerImpl$2$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$2$1.fail_aroundBody6((EcsImageManagerImpl$2$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
