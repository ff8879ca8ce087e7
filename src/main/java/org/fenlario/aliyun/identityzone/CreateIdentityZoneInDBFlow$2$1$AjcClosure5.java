/*
 * Closure for the inner around advice on the deletion completion's failure: run() takes the
 * completion from its arguments and the error code from state index 1, then calls the body that
 * fails the trigger.
 */
package org.fenlario.aliyun.identityzone;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateIdentityZoneInDBFlow$2$1$AjcClosure5 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$2$1$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$2$1.fail_aroundBody4((CreateIdentityZoneInDBFlow$2$1)os[0], (ErrorCode)state[1]);
      return null;
   }
}
