/*
 * Lets the single-call around advice proceed with success: run casts its first argument to the
 * completion and calls success_aroundBody0, which advances the trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$76$1$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$76$1$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$76$1.success_aroundBody0((AliyunNetworkServiceBase$76$1)os[0]);
    return null;
  }
}
