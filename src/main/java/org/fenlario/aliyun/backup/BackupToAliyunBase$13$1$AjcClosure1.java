/*
 * AspectJ around-advice closure: when the aspect proceeds, it calls run_aroundBody0 with the
 * callback from args[0] and the message reply from state slot 1.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupToAliyunBase$13$1$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BackupToAliyunBase$13$1.run_aroundBody0((BackupToAliyunBase$13$1) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
