/*
 * Closure for the around advice on the error handler: run() passes the handler, the error code
 * from state index 1 and the data map from index 2 to the handler's body.
 */
package org.fenlario.aliyun.identityzone;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateIdentityZoneInDBFlow$4$AjcClosure1 extends AroundClosure {
   public CreateIdentityZoneInDBFlow$4$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      CreateIdentityZoneInDBFlow$4.handle_aroundBody0((CreateIdentityZoneInDBFlow$4)os[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
