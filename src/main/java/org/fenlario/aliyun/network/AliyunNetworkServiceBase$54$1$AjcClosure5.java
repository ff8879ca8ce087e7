/*
 * Proceeds from the single-call guard to fail_aroundBody4. It takes the completion from run's
 * array and the error code from index 1 of the stored array.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$54$1$AjcClosure5 extends AroundClosure { public AliyunNetworkServiceBase$54$1$AjcClosure5(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$54$1.fail_aroundBody4((AliyunNetworkServiceBase$54$1)args[0], (ErrorCode)state[1]); return null; } }
