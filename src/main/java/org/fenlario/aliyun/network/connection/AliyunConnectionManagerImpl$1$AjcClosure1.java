/*
 * Lets the async-backup around advice on the bus callback's run proceed into run_handle, pairing
 * the callback from the proceed arguments with the reply kept at state index 1.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunConnectionManagerImpl$1$AjcClosure1  extends AroundClosure {

    public AliyunConnectionManagerImpl$1$AjcClosure1(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$1.run_handle((AliyunConnectionManagerImpl$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
