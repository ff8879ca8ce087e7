/*
 * Lets an around advice proceed with the done handler's handle call: run reads the handler from
 * its argument and the data map from state index 1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$74$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$74$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$74.handle_aroundBody0((AliyunNetworkServiceBase$74)os[0], (Map)state[1]);
    return null;
  }
}
