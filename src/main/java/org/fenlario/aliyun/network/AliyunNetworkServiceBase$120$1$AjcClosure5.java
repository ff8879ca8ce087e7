/*
 * Innermost failure closure: run takes the completion from element 0 of its argument array and the
 * ErrorCode from state[1], then calls fail_aroundBody4, which records the error and publishes the
 * event.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$120$1$AjcClosure5 extends AroundClosure {
  public AliyunNetworkServiceBase$120$1$AjcClosure5(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1.fail_aroundBody4((org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
