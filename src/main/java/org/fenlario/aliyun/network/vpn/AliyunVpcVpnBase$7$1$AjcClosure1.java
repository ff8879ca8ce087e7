/*
 * Lets the async-backup advice proceed into the reply-handling body of the gateway sync callback.
 * It takes the callback from the first run argument and the reply from slot 1 of the captured
 * state.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunVpcVpnBase$7$1$AjcClosure1
extends AroundClosure {
    public AliyunVpcVpnBase$7$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$7$1.run_aroundBody0((AliyunVpcVpnBase$7$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
