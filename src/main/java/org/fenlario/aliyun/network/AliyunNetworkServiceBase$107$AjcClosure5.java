/*
 * Closure for the single-call advice around fail; it feeds fail_aroundBody4.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$107$AjcClosure5 extends AroundClosure {
    public AliyunNetworkServiceBase$107$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from the run argument, the error code from slot 1 of the
        // constructor's state array.
        AliyunNetworkServiceBase$107.fail_aroundBody4((AliyunNetworkServiceBase$107) args[0], (ErrorCode) state[1]);
        return null;
    }
}
