/*
 * Closure for the around advice on the done handler: run() takes the handler from its arguments
 * and the data map from state index 1, then calls the handler's body.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateIdentityZoneInDBFlow$3$AjcClosure1 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$3$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$3.handle_aroundBody0((CreateIdentityZoneInDBFlow$3)os[0], (Map)state[1]);
      return null;
   }
}
