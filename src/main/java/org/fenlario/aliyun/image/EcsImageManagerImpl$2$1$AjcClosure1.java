/*
 * Innermost closure on the success path: the single-call aspect runs it, and it calls
 * success_aroundBody0, which forwards success to the wrapped completion.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageManagerImpl$2$1$AjcClosure1 extends AroundClosure {
   public EcsImageManagerImpl$2$1$AjcClosure1(Object[] args) {
      super(args);
   }
   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$2$1.success_aroundBody0((EcsImageManagerImpl$2$1)os[0]);
      return null;
   }
}
