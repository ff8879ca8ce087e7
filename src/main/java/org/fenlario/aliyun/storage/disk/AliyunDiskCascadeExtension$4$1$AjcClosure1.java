/*
 * Lets an around advice run the reply body of AliyunDiskCascadeExtension$4$1 later; run unpacks
 * the saved arguments and calls run_aroundBody0.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunDiskCascadeExtension$4$1$AjcClosure1 extends AroundClosure {
    
    public AliyunDiskCascadeExtension$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // args[0] is the callback itself; state[1] is the MessageReply that run packed.
        AliyunDiskCascadeExtension$4$1.run_aroundBody0((AliyunDiskCascadeExtension$4$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
