/*
 * Closure at the end of the success path: run takes the callback from args[0] and calls
 * success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$4$1$AjcClosure1
extends AroundClosure {
    public AliyunNetworkExtension$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$4$1.success_aroundBody0((AliyunNetworkExtension$4$1)args[0]);
        return null;
    }
}
