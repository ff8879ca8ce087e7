/*
 * Closure given to the outer around-advice on success(): proceeding through it enters
 * success_aroundBody2, which wraps the final success body in a second around-advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$64$1$AjcClosure3 extends AroundClosure {
    
    public AliyunNetworkServiceBase$64$1$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public java.lang.Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        AliyunNetworkServiceBase$64$1.success_aroundBody2((AliyunNetworkServiceBase$64$1) args[0]);
        return null;
    }
}
