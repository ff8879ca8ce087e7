/*
 * Innermost success closure: it calls success_aroundBody0 on the completion taken from args[0],
 * which advances the chain, and returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$98$1$AjcClosure1 extends AroundClosure {
    public AliyunNetworkServiceBase$98$1$AjcClosure1(Object[] objArray) {
        super(objArray);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkServiceBase$98$1.success_aroundBody0((AliyunNetworkServiceBase$98$1)args[0]);
        return null;
    }
}
