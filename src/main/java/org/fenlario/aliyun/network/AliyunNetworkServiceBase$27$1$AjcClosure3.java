/*
 * Packages the middle success layer for AsyncBackupAspect's around advice. run hands args[0] to
 * success_aroundBody2, which wraps the innermost body in CompletionSingleCallAspect through
 * AjcClosure1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$27$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$27$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$27$1.success_aroundBody2((AliyunNetworkServiceBase$27$1) args[0]);
        return null;
    }
}
