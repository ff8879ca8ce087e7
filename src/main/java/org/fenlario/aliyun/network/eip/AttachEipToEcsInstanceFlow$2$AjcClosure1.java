/*
 * Wraps the detach callback and its reply for AsyncBackupAspect's around advice. Its run reads the
 * callback from the argument array and the reply from the stored state.
 */
package org.fenlario.aliyun.network.eip;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AttachEipToEcsInstanceFlow$2$AjcClosure1 extends AroundClosure {
    public AttachEipToEcsInstanceFlow$2$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        AttachEipToEcsInstanceFlow$2.run_aroundBody0((AttachEipToEcsInstanceFlow$2)os[0], (MessageReply)state[1]);
        return null;
    }
}
