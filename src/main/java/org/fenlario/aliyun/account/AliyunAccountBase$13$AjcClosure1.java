/*
 * Closure that passes the handler from the first run argument and the flow data at index 1 of its
 * stored array to the done-handler body.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunAccountBase$13$AjcClosure1 extends AroundClosure { 
    public AliyunAccountBase$13$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$13.handle_aroundBody0((org.fenlario.aliyun.account.AliyunAccountBase$13) args[0], (Map) state[1]);
        return null;
    } 
}
