/*
 * Closure given to the outer around-advice on fail(): run takes the completion from its args and
 * the error code from slot 1 of the constructor array, and enters fail_aroundBody6.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$64$1$AjcClosure7 extends AroundClosure {
    
    public AliyunNetworkServiceBase$64$1$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunNetworkServiceBase$64$1.fail_aroundBody6((AliyunNetworkServiceBase$64$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
