/*
 * Closure for the inner around advice on the deletion completion's success: run() casts its first
 * argument to the completion and calls the body that advances the trigger.
 */
package org.fenlario.aliyun.identityzone;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateIdentityZoneInDBFlow$2$1$AjcClosure1 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$2$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$2$1.success_aroundBody0((CreateIdentityZoneInDBFlow$2$1)os[0]);
      return null;
   }
}
