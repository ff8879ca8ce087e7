/*
 * Around-closure whose run calls success_aroundBody2, the outer success body that wraps the inner
 * one in single-call advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$61$1$AjcClosure3
  extends AroundClosure
{
  public AliyunNetworkServiceBase$61$1$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    AliyunNetworkServiceBase$61$1.success_aroundBody2((AliyunNetworkServiceBase$61$1)args[0]);
    return null;
  }
}
