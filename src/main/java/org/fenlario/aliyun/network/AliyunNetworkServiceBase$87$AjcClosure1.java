/*
 * Around closure used inside completeSuccess. When CompletionSingleCallAspect advice proceeds, it
 * calls publishSuccess, which publishes the terminate event.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$87$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$87$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
		AliyunNetworkServiceBase$87.publishSuccess((AliyunNetworkServiceBase$87) args[0]);
        return null;
    }
}
