/*
 * AroundClosure whose run calls $12.handle_aroundBody0 with the handler from element 0 of its
 * argument array and the Map from state[1] captured at construction, then returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$12$AjcClosure1 extends AroundClosure {
  public AliyunNetworkServiceBase$12$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$12.handle_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$12)args[0], (Map)state[1]);
    return null;
  }
}
