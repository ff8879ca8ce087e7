/*
 * Inner failure closure: run passes the completion from the argument array and the ErrorCode at
 * state[1] to fail_aroundBody4, which sets the error and replies.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskManagerImpl$18$AjcClosure5 extends AroundClosure {
   public AliyunDiskManagerImpl$18$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$18.fail_aroundBody4((AliyunDiskManagerImpl$18)os[0], (ErrorCode)state[1]);
      return null;
   }
}
