/*
 * Outer attach-task closure: run passes the task and the stored chain to run_aroundBody2, which
 * continues through LogSafeAspect's around advice.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunDiskManagerImpl$16$AjcClosure3 extends AroundClosure {
   public AliyunDiskManagerImpl$16$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$16.run_aroundBody2((AliyunDiskManagerImpl$16)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
