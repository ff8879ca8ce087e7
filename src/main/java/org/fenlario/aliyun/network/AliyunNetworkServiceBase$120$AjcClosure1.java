/*
 * AroundClosure used by $120.handle: run takes the handler from element 0 of its argument array
 * and the Map from state[1], and calls handle_aroundBody0, which starts the cleanup cascade; it
 * returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$120$AjcClosure1 extends AroundClosure {
  public AliyunNetworkServiceBase$120$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$120.handle_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$120)args[0], (Map)state[1]);
    return null;
  }
}
