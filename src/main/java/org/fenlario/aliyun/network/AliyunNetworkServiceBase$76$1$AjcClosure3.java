/*
 * Lets the backup around advice proceed with success: run calls success_aroundBody2, which applies
 * the single-call advice before the plain body.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$76$1$AjcClosure3
  extends AroundClosure
{
  public AliyunNetworkServiceBase$76$1$AjcClosure3(Object[] os)
  {
    super(os);
  }
  
  public Object run(Object[] os)
  {
    Object[] state = this.state;
    AliyunNetworkServiceBase$76$1.success_aroundBody2((AliyunNetworkServiceBase$76$1)os[0]);
    return null;
  }
}
