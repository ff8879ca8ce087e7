/*
 * Around closure that calls the static success_aroundBody0 of AliyunNetworkServiceBase$9 with the
 * instance taken from args[0], and always returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$9$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$9$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		AliyunNetworkServiceBase$9.success_aroundBody0((AliyunNetworkServiceBase$9) args[0]);
        return null;
    }
}
