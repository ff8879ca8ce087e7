/*
 * Around-closure whose run passes the instance at index 0 to
 * AliyunNetworkServiceBase$17$1.success_aroundBody0 and returns null, as the body returns nothing.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$17$1$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$17$1$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$17$1.success_aroundBody0((AliyunNetworkServiceBase$17$1) args[0]);
        return null;
    }
}
