/*
 * Closure that, when the around advice runs it, takes the completion from the first run argument
 * and calls the inner success body, which publishes the detach event.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunAccountBase$1$AjcClosure1 extends AroundClosure { 
    public AliyunAccountBase$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$1.success_aroundBody0((org.fenlario.aliyun.account.AliyunAccountBase$1) args[0]);
        return null;
    } 
}
