/*
 * Closure run when an around-advice proceeds: it passes the completion from its args to that
 * class's static success_aroundBody0 and always returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$67$1$AjcClosure1 extends AroundClosure {
    
    public AliyunNetworkServiceBase$67$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunNetworkServiceBase$67$1.success_aroundBody0((AliyunNetworkServiceBase$67$1) args[0]);
        return null;
    }
}
