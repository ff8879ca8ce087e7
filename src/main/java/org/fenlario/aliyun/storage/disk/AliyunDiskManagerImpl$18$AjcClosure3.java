/*
 * Outer success closure: run passes the completion from the argument array to success_aroundBody2,
 * which wraps the inner step in CompletionSingleCallAspect's advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskManagerImpl$18$AjcClosure3 extends AroundClosure {
   public AliyunDiskManagerImpl$18$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$18.success_aroundBody2((AliyunDiskManagerImpl$18)os[0]);
      return null;
   }
}
