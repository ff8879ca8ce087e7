/*
 * Around-closure whose run calls success_aroundBody2 on the $71$1 completion in args[0]; success
 * hands it to AsyncBackupAspect as the outer layer.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$71$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$71$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$71$1.success_aroundBody2((AliyunNetworkServiceBase$71$1) args[0]);
        return null;
    }
}
