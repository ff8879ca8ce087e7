/*
 * Closure that calls AliyunVpcVpnBase$19$2.runBody once the async-backup around advice proceeds.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunVpcVpnBase$19$2$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$19$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the run argument at index 0, and the reply from the captured
        // array at index 1.
        AliyunVpcVpnBase$19$2.runBody((AliyunVpcVpnBase$19$2) args[0], (MessageReply) state[1]);
        return null;
    }
}
