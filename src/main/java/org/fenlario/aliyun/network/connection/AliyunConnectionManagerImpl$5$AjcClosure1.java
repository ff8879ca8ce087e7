/*
 * Around closure for AliyunConnectionManagerImpl$5. Once the advice proceeds, run calls its
 * run_aroundBody0 with the flow from args[0] and the MessageReply from stored state slot 1.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunConnectionManagerImpl$5$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$5.run_aroundBody0((AliyunConnectionManagerImpl$5) args[0], (MessageReply) state[1]);
        return null;
    }
}
