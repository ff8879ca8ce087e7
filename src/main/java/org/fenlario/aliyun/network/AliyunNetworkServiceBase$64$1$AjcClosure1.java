/*
 * Closure run when an around-advice proceeds: it passes the completion from its args to
 * success_aroundBody0, which moves the delete flow trigger to its next step.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$64$1$AjcClosure1 extends AroundClosure {
    
    public AliyunNetworkServiceBase$64$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The first run argument must be the completion, and run always returns null.
        AliyunNetworkServiceBase$64$1.success_aroundBody0((AliyunNetworkServiceBase$64$1) args[0]);
        return null;
    }
}
