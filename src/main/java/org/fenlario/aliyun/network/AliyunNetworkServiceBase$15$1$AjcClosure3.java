/*
 * Around-closure whose run passes the instance at index 0 to
 * AliyunNetworkServiceBase$15$1.success_aroundBody2, which wraps Closure1 in
 * CompletionSingleCallAspect's advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$15$1$AjcClosure3 extends AroundClosure
{
    public AliyunNetworkServiceBase$15$1$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$15$1.success_aroundBody2((AliyunNetworkServiceBase$15$1) args[0]);
        return null;
    }
}
