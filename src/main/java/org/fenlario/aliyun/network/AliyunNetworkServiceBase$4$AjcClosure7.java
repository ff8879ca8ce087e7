/*
 * Closure used by fail(); it forwards the handler and the error code to fail_aroundBody6, which
 * then applies the single-call guard around the fail body.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$4$AjcClosure7 extends AroundClosure
{
    public AliyunNetworkServiceBase$4$AjcClosure7 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$4) args[0];
        org.fenlario.header.errorcode.ErrorCode errorCode = (org.fenlario.header.errorcode.ErrorCode) state[1];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4.fail_aroundBody6(self,errorCode);
        return null;
    }
}
