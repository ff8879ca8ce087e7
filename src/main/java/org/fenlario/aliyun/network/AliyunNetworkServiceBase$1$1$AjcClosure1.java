/*
 * AroundClosure that AsyncBackupAspect's advice proceeds into for the bus reply; it calls
 * run_aroundBody0 with the callback from its first argument and the MessageReply captured at
 * state[1].
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$1$1$AjcClosure1 extends AroundClosure {
    public Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1.run_aroundBody0(((org.fenlario.aliyun.network.AliyunNetworkServiceBase$1$1) args[0]), ((org.fenlario.header.message.MessageReply) state[1]));
        return null;
    }

    public AliyunNetworkServiceBase$1$1$AjcClosure1(Object[] args) {
        super(args);
    }
}
