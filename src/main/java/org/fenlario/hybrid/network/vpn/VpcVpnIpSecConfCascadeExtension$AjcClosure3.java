/*
 * Carries one checkDeletion call's target, action, completion and join point into the
 * AsyncSafeAspect around advice. run unpacks that state array in the same order and calls
 * checkDeletion_aroundBody2, returning null because the method is void.
 */
package org.fenlario.hybrid.network.vpn;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class VpcVpnIpSecConfCascadeExtension$AjcClosure3 extends AroundClosure {
   public VpcVpnIpSecConfCascadeExtension$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      VpcVpnIpSecConfCascadeExtension.checkDeletion_aroundBody2((VpcVpnIpSecConfCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
