/*
 * AspectJ around closure for AliyunNetworkServiceBase$36.handle. It takes the handler from args
 * and the error code and data map from saved state slots 1 and 2, calls handle_aroundBody0, and
 * returns null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$36$AjcClosure1 extends AroundClosure { 
  public AliyunNetworkServiceBase$36$AjcClosure1(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) {
    Object[] state = super.state;
    AliyunNetworkServiceBase$36.handle_aroundBody0((AliyunNetworkServiceBase$36) args[0], (ErrorCode) state[1],
            (Map) state[2]);
    return null;
  }
}
