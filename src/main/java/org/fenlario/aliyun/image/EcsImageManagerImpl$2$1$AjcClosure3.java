/*
 * Outer closure on the success path, run by the async backup aspect; it calls success_aroundBody2,
 * which applies the single-call aspect.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageManagerImpl$2$1$AjcClosure3 extends AroundClosure {
   public EcsImageManagerImpl$2$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      EcsImageManagerImpl$2$1.success_aroundBody2((EcsImageManagerImpl$2$1)os[0]);
      return null;
   }
}
