/*
 * Outer failure closure that fail hands to AsyncBackupAspect: run passes element 0 of its argument
 * array and the ErrorCode at state[1] to fail_aroundBody6, which adds the
 * CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$120$1$AjcClosure7 extends AroundClosure {
  public AliyunNetworkServiceBase$120$1$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = super.state;
    org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1.fail_aroundBody6((org.fenlario.aliyun.network.AliyunNetworkServiceBase$120$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
