/*
 * Inner success closure: run passes the completion from the argument array to success_aroundBody0,
 * which sends the reply; the stored state is read but unused.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunDiskManagerImpl$18$AjcClosure1 extends AroundClosure {
   public AliyunDiskManagerImpl$18$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$18.success_aroundBody0((AliyunDiskManagerImpl$18)os[0]);
      return null;
   }
}
