/*
 * Closure whose run reads the handler from index 0 of its argument and the error code from state
 * index 1, then calls fail_aroundBody4, which sets the error and replies.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$4$AjcClosure5 extends AroundClosure
{
    public AliyunNetworkServiceBase$4$AjcClosure5 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$4) args[0];
        org.fenlario.header.errorcode.ErrorCode errorCode = (org.fenlario.header.errorcode.ErrorCode) state[1];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$4.fail_aroundBody4(self,errorCode);
        return null;
    }
}
