/*
 * Around-closure whose run passes the instance at index 0 to
 * AliyunNetworkServiceBase$16$1.success_aroundBody0, which ends in trigger.next(), and then
 * returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$16$1$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$16$1$AjcClosure1(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$16$1.success_aroundBody0((AliyunNetworkServiceBase$16$1) args[0]);
        return null;
    }
}
