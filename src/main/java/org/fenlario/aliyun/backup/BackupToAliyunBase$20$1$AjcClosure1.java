/*
 * Around closure that runs BackupToAliyunBase$20$1.run_aroundBody0 with the callback from args[0]
 * and the reply from state[1].
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupToAliyunBase$20$1$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$20$1$AjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BackupToAliyunBase$20$1.run_aroundBody0((BackupToAliyunBase$20$1)args[0], (MessageReply)state[1]);
        // Always returns null because the wrapped body returns nothing.
        return null;
    }
}
