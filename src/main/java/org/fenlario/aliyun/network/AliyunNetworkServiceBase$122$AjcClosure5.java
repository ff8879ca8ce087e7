/*
 * AroundClosure whose run passes element 0 of its argument array, cast to $122, and the ErrorCode
 * held at state[1] of its construction-time state to $122.fail_aroundBody4, then returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$122$AjcClosure5 extends AroundClosure {
  public AliyunNetworkServiceBase$122$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$122.fail_aroundBody4((org.fenlario.aliyun.network.AliyunNetworkServiceBase$122)args[0], (ErrorCode)state[1]);
    return null;
  }
}
