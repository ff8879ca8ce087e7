/*
 * Packages the innermost success body of the deletion-delete completion for around advice. run
 * passes args[0] to success_aroundBody0, which calls trigger.next().
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$28$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$28$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$28$1.success_aroundBody0((AliyunNetworkServiceBase$28$1) args[0]);
        return null;
    }
}
