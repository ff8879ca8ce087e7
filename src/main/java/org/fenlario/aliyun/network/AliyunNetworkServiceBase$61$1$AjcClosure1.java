/*
 * Around-closure whose run calls success_aroundBody0 on the completion at index 0 of the run
 * arguments, which advances the task chain.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$61$1$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$61$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    AliyunNetworkServiceBase$61$1.success_aroundBody0((AliyunNetworkServiceBase$61$1)args[0]);
    return null;
  }
}
