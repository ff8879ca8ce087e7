/*
 * Closure that replays the reply callback: it takes the AliyunNetworkServiceBase$40$1 from index 0
 * and the reply from state index 1, calls run_aroundBody0, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$40$1$AjcClosure1 extends AroundClosure
{
    public AliyunNetworkServiceBase$40$1$AjcClosure1 (Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args) {
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$1 self = (org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$1) args[0];
        org.fenlario.header.message.MessageReply reply = (org.fenlario.header.message.MessageReply) state[1];
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$40$1.run_aroundBody0(self,reply);
        return null;
    }
}
