/*
 * Lets the AsyncBackupAspect around advice run the callback body: run takes the callback from
 * args[0] and the reply from state[1], calls run_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DeleteExportedImageFromLocalFlow$1$AjcClosure1 extends AroundClosure {
    public DeleteExportedImageFromLocalFlow$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        DeleteExportedImageFromLocalFlow$1.run_aroundBody0((DeleteExportedImageFromLocalFlow$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
