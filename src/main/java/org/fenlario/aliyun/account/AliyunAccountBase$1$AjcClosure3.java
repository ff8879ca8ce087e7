/*
 * Closure the async-backup around advice runs on success; it passes the completion from the first
 * run argument to the outer success body, which then applies the single-call advice.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunAccountBase$1$AjcClosure3 extends AroundClosure { 
    public AliyunAccountBase$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$1.success_aroundBody2((org.fenlario.aliyun.account.AliyunAccountBase$1) args[0]);
        return null;
    } 
}
