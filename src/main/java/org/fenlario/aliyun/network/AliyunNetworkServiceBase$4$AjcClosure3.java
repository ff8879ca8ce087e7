/*
 * Closure used by success(); its run calls success_aroundBody2, which then applies the single-call
 * guard around the success body.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$4$AjcClosure3 extends AroundClosure
{
    public AliyunNetworkServiceBase$4$AjcClosure3 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$4) args[0];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4.success_aroundBody2(self);
        return null;
    }
}
