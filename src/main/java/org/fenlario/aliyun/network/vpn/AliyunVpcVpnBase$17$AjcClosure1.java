/*
 * Lets AsyncBackupAspect's around advice run AliyunVpcVpnBase$17's done-handler body, taking the
 * handler from args[0] and the flow data from slot 1 of state.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class AliyunVpcVpnBase$17$AjcClosure1
    extends AroundClosure
{
    public
    AliyunVpcVpnBase$17$AjcClosure1(Object[] args)
    {
	super(args);
    }
    public
    Object run(Object[] args)
    {
       Object[] a = state;
       AliyunVpcVpnBase$17.handle_aroundBody0((AliyunVpcVpnBase$17)args[0], (Map)a[1]);
     return null;
    }
}
