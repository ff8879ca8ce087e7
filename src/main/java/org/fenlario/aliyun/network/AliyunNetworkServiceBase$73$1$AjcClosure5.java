/*
 * Lets an around advice proceed with a fail call: run takes the completion from its argument array
 * and the error code from stored state index 1, then calls fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$73$1$AjcClosure5
  extends AroundClosure
{
  public AliyunNetworkServiceBase$73$1$AjcClosure5(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$73$1.fail_aroundBody4((AliyunNetworkServiceBase$73$1)os[0], (ErrorCode)state[1]);
    return null;
  }
}
