/*
 * Closure the error handler passes to its around advice; run rebuilds the handle arguments and
 * calls AliyunNetworkServiceBase$39.handle_aroundBody0, returning null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$39$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$39$AjcClosure1 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$39 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$39) args[0];
        // The handler comes from index 0 of run's argument array, while the error code and data
        // map come from indexes 1 and 2 of the state captured at construction.
        org.fenlario.header.errorcode.ErrorCode errorCode = (org.fenlario.header.errorcode.ErrorCode) state[1];
        java.util.Map data = (java.util.Map) state[2];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$39.handle_aroundBody0(self,errorCode,data);
        return null;
    }
}
