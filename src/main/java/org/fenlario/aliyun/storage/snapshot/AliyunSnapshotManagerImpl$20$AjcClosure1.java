/*
 * Around-advice closure for AliyunSnapshotManagerImpl$20.run: it casts args[0] to the callback,
 * reads the MessageReply from state[1] as stored by run, and calls run_aroundBody0.
 */
package org.fenlario.aliyun.storage.snapshot;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunSnapshotManagerImpl$20$AjcClosure1
  extends AroundClosure
{
  public AliyunSnapshotManagerImpl$20$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunSnapshotManagerImpl$20.run_aroundBody0((AliyunSnapshotManagerImpl$20)args[0], (MessageReply)state[1]);return null;
  }
}
