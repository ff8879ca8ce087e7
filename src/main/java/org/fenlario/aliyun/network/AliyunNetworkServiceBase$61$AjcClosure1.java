/*
 * Around-closure whose run calls run_aroundBody0 with the task from the run arguments and the
 * SyncTaskChain at index 1 of the state captured at construction.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class AliyunNetworkServiceBase$61$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$61$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$61.run_aroundBody0((AliyunNetworkServiceBase$61)args[0], (SyncTaskChain)state[1]);
    return null;
  }
}
