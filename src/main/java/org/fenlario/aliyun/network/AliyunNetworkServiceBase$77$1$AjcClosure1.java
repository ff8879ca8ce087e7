/*
 * Lets an around advice proceed with a success call: run casts its first argument to the
 * completion and calls success_aroundBody0 with nothing else.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$77$1$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$77$1$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$77$1.success_aroundBody0((AliyunNetworkServiceBase$77$1)os[0]);
    return null;
  }
}
