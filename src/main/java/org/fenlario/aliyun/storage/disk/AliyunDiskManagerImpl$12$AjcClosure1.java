/*
 * Around-advice closure for the update reply callback. Proceeding calls handleReply with the
 * callback from state slot 0 and the MessageReply captured in slot 1.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskManagerImpl$12$AjcClosure1 extends AroundClosure {
    public AliyunDiskManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$12.handleReply(((AliyunDiskManagerImpl$12)state[0]), (MessageReply)args[1]);
        return null;
    }
}
