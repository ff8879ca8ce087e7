/*
 * AroundClosure that AsyncBackupAspect's success advice proceeds into; it calls
 * success_aroundBody2, which then runs CompletionSingleCallAspect around the step that finally
 * moves the trigger on.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$1$1$1$1$AjcClosure3 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1.success_aroundBody2(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1$1$1) args[0]));
        return null;
    }

    public AliyunNetworkServiceBase$1$1$1$1$AjcClosure3(Object[] args) {
        super(args);
    }
}
