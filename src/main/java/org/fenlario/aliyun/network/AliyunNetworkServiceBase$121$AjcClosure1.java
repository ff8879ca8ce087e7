/*
 * AroundClosure for $121.handle: run takes the handler from element 0 of its argument array, the
 * ErrorCode from state[1] and the Map from state[2], calls handle_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$121$AjcClosure1 extends AroundClosure {
  public AliyunNetworkServiceBase$121$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$121.handle_aroundBody0((org.fenlario.aliyun.network.AliyunNetworkServiceBase$121)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
