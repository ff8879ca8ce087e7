/*
 * Closure passed to AsyncBackupAspect's around advice by success(); running it calls
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$23$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$23$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$23$1.success_aroundBody2((AliyunNetworkServiceBase$23$1) args[0]);
        return null;
    }
}
