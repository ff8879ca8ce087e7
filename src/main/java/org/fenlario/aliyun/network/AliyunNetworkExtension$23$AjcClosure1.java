/*
 * An AspectJ AroundClosure through which around advice proceeds into a done body of
 * AliyunNetworkExtension$23; args[0] must be that $23 instance.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$23$AjcClosure1 extends AroundClosure {
    public AliyunNetworkExtension$23$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the innermost done body of $23, which chooses between failing and the follow-up step.
     */
    public Object run(final Object[] args) {
        AliyunNetworkExtension$23.done_aroundBody0((AliyunNetworkExtension$23) args[0]);
        return null;
    }
}
