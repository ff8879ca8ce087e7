/*
 * Lets the backup around advice proceed with fail: run takes the completion from its argument and
 * the error code from state index 1 for fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$76$1$AjcClosure7
  extends AroundClosure
{
  public AliyunNetworkServiceBase$76$1$AjcClosure7(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$76$1.fail_aroundBody6((AliyunNetworkServiceBase$76$1)os[0], (ErrorCode)state[1]);
    return null;
  }
}
