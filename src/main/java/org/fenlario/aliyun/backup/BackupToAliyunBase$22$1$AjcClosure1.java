/*
 * Closure handed to the async backup around advice. Its run calls
 * BackupToAliyunBase$22$1.run_aroundBody0 with the callback and the reply, then returns null.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupToAliyunBase$22$1$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$22$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BackupToAliyunBase$22$1.run_aroundBody0((BackupToAliyunBase$22$1) args[0], (MessageReply) super.state[1]);
        return null;
    }
}
