/*
 * Proceed target for the AsyncBackupAspect around advice in the system-image reply callback: it
 * passes the reply from state index 1 to run_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsImageExtension$3$1$AjcClosure1 extends AroundClosure {
    public EcsImageExtension$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$3$1.run_aroundBody0((EcsImageExtension$3$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
