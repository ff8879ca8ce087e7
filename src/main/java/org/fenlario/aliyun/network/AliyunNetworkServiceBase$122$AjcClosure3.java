/*
 * AroundClosure whose run casts element 0 of its argument array to $122, calls that class's static
 * success_aroundBody2, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$122$AjcClosure3 extends AroundClosure {
  public AliyunNetworkServiceBase$122$AjcClosure3(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$122.success_aroundBody2((org.fenlario.aliyun.network.AliyunNetworkServiceBase$122)args[0]);
    return null;
  }
}
