/*
 * Around-closure whose run calls success_aroundBody2 on the $73$1 object taken from args[0], then
 * returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$73$1$AjcClosure3 extends AroundClosure {
    public AliyunNetworkServiceBase$73$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunNetworkServiceBase$73$1.success_aroundBody2((AliyunNetworkServiceBase$73$1) args[0]);
        return null;
    }
}
