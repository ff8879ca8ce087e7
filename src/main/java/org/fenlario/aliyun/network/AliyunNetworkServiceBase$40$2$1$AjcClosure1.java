/*
 * Closure whose run takes the AliyunNetworkServiceBase$40$2$1 from index 0, calls its static
 * success_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$40$2$1$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$40$2$1$AjcClosure1 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1) args[0];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1.success_aroundBody0(self);
        return null;
    }
}
