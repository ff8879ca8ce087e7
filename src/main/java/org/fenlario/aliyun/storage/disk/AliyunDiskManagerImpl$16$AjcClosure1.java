/*
 * Inner attach-task closure: run passes the task from the argument array and the chain from stored
 * state[1] to run_aroundBody0, which calls attachAliyunDisk.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunDiskManagerImpl$16$AjcClosure1 extends AroundClosure {
   public AliyunDiskManagerImpl$16$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$16.run_aroundBody0((AliyunDiskManagerImpl$16)os[0], (SyncTaskChain)state[1]);
      return null;
   }
}
