/*
 * Closure the async-backup advice calls to go on with the reply callback: run passes the callback
 * in args[0] and the reply from state[1] to run_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskExtension$1$1$AjcClosure1
extends AroundClosure {
  public AliyunDiskExtension$1$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    AliyunDiskExtension$1$1.run_aroundBody0((AliyunDiskExtension$1$1) args[0], (MessageReply) state[1]);
    return null;
  }
}
