/*
 * AroundClosure at the innermost success layer: run casts element 0 of its argument array to
 * $120$1 and calls success_aroundBody0, which publishes the stored event, then returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$120$1$AjcClosure1 extends AroundClosure {
  public AliyunNetworkServiceBase$120$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1.success_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1)args[0]);
    return null;
  }
}
