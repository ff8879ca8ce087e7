/*
 * Outer failure closure: run passes the completion and the stored ErrorCode to fail_aroundBody6,
 * which wraps the inner step in CompletionSingleCallAspect's advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskManagerImpl$18$AjcClosure7 extends AroundClosure {
   public AliyunDiskManagerImpl$18$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$18.fail_aroundBody6((AliyunDiskManagerImpl$18)os[0], (ErrorCode)state[1]);
      return null;
   }
}
