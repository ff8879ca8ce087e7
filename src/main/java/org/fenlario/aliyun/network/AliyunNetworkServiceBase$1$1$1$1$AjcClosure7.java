/*
 * AroundClosure that AsyncBackupAspect's failure advice proceeds into; it calls fail_aroundBody6
 * with the completion and the ErrorCode held at state[1], which then runs
 * CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$1$1$1$1$AjcClosure7 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1.fail_aroundBody6(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1) args[0]), ((org.fenlario.header.errorcode.ErrorCode) state[1]));
        return null;
    }

    public AliyunNetworkServiceBase$1$1$1$1$AjcClosure7(Object[] args) {
        super(args);
    }
}
