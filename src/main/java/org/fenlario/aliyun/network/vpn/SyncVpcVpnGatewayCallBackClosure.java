/*
 * Closure for SyncVpcVpnGatewayCallBack.run: run gives doRun the callback from its args and the
 * MessageReply stored at state[1] when the closure was built.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SyncVpcVpnGatewayCallBackClosure extends AroundClosure {
    public SyncVpcVpnGatewayCallBackClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) super.state;
        SyncVpcVpnGatewayCallBack.doRun((SyncVpcVpnGatewayCallBack) args[0], (MessageReply) state[1]);
        return null;
    }
}
