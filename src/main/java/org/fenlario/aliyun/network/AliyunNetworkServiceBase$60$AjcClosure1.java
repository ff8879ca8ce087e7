/*
 * Around-closure whose run calls the error handler's body. It takes the handler from index 0 of
 * the run arguments, and the error code and data map from indices 1 and 2 of the state captured at
 * construction.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$60$AjcClosure1
  extends AroundClosure
{
  public AliyunNetworkServiceBase$60$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$60.handle_aroundBody0((AliyunNetworkServiceBase$60)args[0], (ErrorCode)state[1], 
      (Map)state[2]);
    return null;
  }
}
