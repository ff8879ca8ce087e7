/*
 * Lets AsyncBackupAspect's around advice run the body of AliyunVpcVpnBase$16$1.run, taking the
 * callback from args[0] and the reply from slot 1 of the captured state.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class AliyunVpcVpnBase$16$1$AjcClosure1
    extends AroundClosure
{
    public
    AliyunVpcVpnBase$16$1$AjcClosure1(Object[] args)
    {
	super(args);
    }
    public
    Object run(Object[] args)
    {
       Object[] a = state;
       AliyunVpcVpnBase$16$1.run_aroundBody0((AliyunVpcVpnBase$16$1)args[0], (MessageReply)a[1]);
     return null;
    }
}
