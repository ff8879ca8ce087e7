/*
 * AspectJ around closure for AliyunNetworkServiceBase$35.handle. It passes the handler and the
 * flow data map to handle_aroundBody0 and returns null because the body is void.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$35$AjcClosure1 extends AroundClosure { 
  public AliyunNetworkServiceBase$35$AjcClosure1(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) {
    Object[] state = super.state;
    AliyunNetworkServiceBase$35.handle_aroundBody0((AliyunNetworkServiceBase$35) args[0], (Map) state[1]);
    return null;
  }
}
