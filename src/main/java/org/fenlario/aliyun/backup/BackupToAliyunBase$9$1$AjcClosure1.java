/*
 * Lets the async-backup around advice proceed into `BackupToAliyunBase$9$1`'s reply body, passing
 * the callback and the reply from state index 1.
 */
package org.fenlario.aliyun.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class BackupToAliyunBase$9$1$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$9$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BackupToAliyunBase$9$1.run_aroundBody0((BackupToAliyunBase$9$1) args[0], (MessageReply) ((Object[]) this.state)[1]);
        return null;
    }
}
