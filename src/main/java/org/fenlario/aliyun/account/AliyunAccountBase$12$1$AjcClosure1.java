/*
 * Closure that passes the callback from the first run argument and the reply at index 1 of its
 * stored array to the user-name lookup body.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunAccountBase$12$1$AjcClosure1 extends AroundClosure { 
    public AliyunAccountBase$12$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$12$1.run_aroundBody0((org.fenlario.aliyun.account.AliyunAccountBase$12$1) args[0], (MessageReply) state[1]);
        return null;
    } 
}
