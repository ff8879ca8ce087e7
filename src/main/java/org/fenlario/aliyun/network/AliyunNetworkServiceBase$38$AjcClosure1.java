/*
 * Around closure that passes the handler from args and the data map from saved state slot 1 to
 * AliyunNetworkServiceBase$38.handle_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$38$AjcClosure1 extends AroundClosure { 
  public AliyunNetworkServiceBase$38$AjcClosure1(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) {
    Object[] state = super.state;
    AliyunNetworkServiceBase$38.handle_aroundBody0((AliyunNetworkServiceBase$38) args[0], (Map) state[1]);
    return null;
  }
}
