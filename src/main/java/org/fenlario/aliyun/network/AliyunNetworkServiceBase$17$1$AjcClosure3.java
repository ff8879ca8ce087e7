/*
 * Around-closure whose run passes the instance at index 0 to
 * AliyunNetworkServiceBase$17$1.success_aroundBody2 and returns null, as the body returns nothing.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$17$1$AjcClosure3 extends AroundClosure
{
    public AliyunNetworkServiceBase$17$1$AjcClosure3(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$17$1.success_aroundBody2((AliyunNetworkServiceBase$17$1) args[0]);
        return null;
    }
}
