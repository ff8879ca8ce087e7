/*
 * Around-advice closure whose run casts args[0] to the EcsSecurityGroupExtension$1 callback and
 * state[1] to the MessageReply, then calls run_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsSecurityGroupExtension$1$AjcClosure1 extends AroundClosure {
    public EcsSecurityGroupExtension$1$AjcClosure1(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsSecurityGroupExtension$1.run_aroundBody0((EcsSecurityGroupExtension$1) args[0],(MessageReply)state[1]);
        return null;
    }
}
