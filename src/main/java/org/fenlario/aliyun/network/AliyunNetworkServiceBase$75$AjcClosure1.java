/*
 * Lets an around advice proceed with the error handler's handle call: run reads the handler from
 * its argument, then the error code and data map from state indexes 1 and 2.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$75$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$75$AjcClosure1(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$75.handle_aroundBody0((AliyunNetworkServiceBase$75)os[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
