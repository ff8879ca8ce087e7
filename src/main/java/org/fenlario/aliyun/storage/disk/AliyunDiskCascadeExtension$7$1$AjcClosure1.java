/*
 * Around-advice closure for the detach reply callback. run takes the callback from args[0] of the
 * array it receives and the MessageReply from state[1], then runs run_aroundBody0 with them.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskCascadeExtension$7$1$AjcClosure1
extends AroundClosure {
    public AliyunDiskCascadeExtension$7$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunDiskCascadeExtension$7$1.run_aroundBody0((AliyunDiskCascadeExtension$7$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
