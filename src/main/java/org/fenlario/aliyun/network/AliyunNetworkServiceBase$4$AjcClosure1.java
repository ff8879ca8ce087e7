/*
 * Closure whose run takes the AliyunNetworkServiceBase$4 from index 0 and calls
 * success_aroundBody0, which sends the reply; it returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$4$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$4$AjcClosure1 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$4) args[0];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4.success_aroundBody0(self);
        return null;
    }
}
