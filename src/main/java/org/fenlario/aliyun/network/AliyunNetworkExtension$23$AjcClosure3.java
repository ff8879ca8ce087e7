/*
 * The same shape as AjcClosure1 one level out: advice proceeding through it reaches
 * done_aroundBody2 for the $23 instance in args[0] and gets null back.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$23$AjcClosure3 extends AroundClosure {
    public AliyunNetworkExtension$23$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Runs done_aroundBody2, which wraps the done body in the single-call guard.
     */
    public Object run(final Object[] args) {
        AliyunNetworkExtension$23.done_aroundBody2((AliyunNetworkExtension$23) args[0]);
        return null;
    }
}
