/*
 * Closure whose run reads the handler from index 0 of its argument and an error code from state
 * index 1, then calls fail_aroundBody6 and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$40$2$1$AjcClosure7 extends AroundClosure
{
    public AliyunNetworkServiceBase$40$2$1$AjcClosure7 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1) args[0];
        org.fenlario.header.errorcode.ErrorCode errorCode = (org.fenlario.header.errorcode.ErrorCode) state[1];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$2$1.fail_aroundBody6(self,errorCode);
        return null;
    }
}
