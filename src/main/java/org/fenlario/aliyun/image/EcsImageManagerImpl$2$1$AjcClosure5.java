/*
 * Innermost closure on the fail path: it takes the error code from state position 1 and calls
 * fail_aroundBody4, which passes the code to the wrapped completion.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageManagerImpl$2$1$AjcClosure5 extends AroundClosure {
   public EcsImageManagerImpl$2$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$2$1.fail_aroundBody4((EcsImageManagerImpl$2$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
