/*
 * Closure that AsyncBackupAspect's around advice runs through to execute the callback's reply
 * body.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncVpcRouteEntryFromRemoteFlow$1$AjcClosure1 extends AroundClosure {
   public SyncVpcRouteEntryFromRemoteFlow$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Takes the callback from the array passed in at run time and the reply from index 1 of the
      // captured array.
      org.fenlario.aliyun.network.connection.SyncVpcRouteEntryFromRemoteFlow$1.run_aroundBody0((org.fenlario.aliyun.network.connection.SyncVpcRouteEntryFromRemoteFlow$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
