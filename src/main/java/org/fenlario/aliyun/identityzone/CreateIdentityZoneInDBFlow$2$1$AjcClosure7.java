/*
 * Closure for the outer around advice on the deletion completion's failure: run() passes the
 * completion and the stored error code from state index 1 to the body that applies the single-call
 * advice.
 */
package org.fenlario.aliyun.identityzone;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateIdentityZoneInDBFlow$2$1$AjcClosure7 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$2$1$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$2$1.fail_aroundBody6((CreateIdentityZoneInDBFlow$2$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
