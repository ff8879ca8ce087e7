/*
 * AroundClosure that success hands to AsyncBackupAspect: run casts element 0 of its argument array
 * to $120$1 and calls success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$120$1$AjcClosure3 extends AroundClosure {
  public AliyunNetworkServiceBase$120$1$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1)args[0]);
    return null;
  }
}
