/*
 * Around-closure whose run calls fail_aroundBody4 with the completion from the run arguments and
 * the error code from index 1 of the state captured at construction.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$61$1$AjcClosure5
  extends AroundClosure
{
  public AliyunNetworkServiceBase$61$1$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$61$1.fail_aroundBody4((AliyunNetworkServiceBase$61$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
