/*
 * Closure for the outer around advice on the deletion completion's success: run() calls the body
 * that applies the single-call around advice next.
 */
package org.fenlario.aliyun.identityzone;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateIdentityZoneInDBFlow$2$1$AjcClosure3 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$2$1$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$2$1.success_aroundBody2((CreateIdentityZoneInDBFlow$2$1)os[0]);
      return null;
   }
}
