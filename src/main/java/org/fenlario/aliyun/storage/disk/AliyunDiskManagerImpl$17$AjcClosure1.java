/*
 * Around closure for the create-from-remote reply callback: run passes the callback from the
 * argument array and the reply from stored state[1] to run_aroundBody0, returning null.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskManagerImpl$17$AjcClosure1 extends AroundClosure {
   public AliyunDiskManagerImpl$17$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      AliyunDiskManagerImpl$17.run_aroundBody0((AliyunDiskManagerImpl$17)os[0], (MessageReply)state[1]);
      return null;
   }
}
