/*
 * Closure the async-backup advice runs on failure: it pairs the completion from the run argument
 * with the error code stored at index 1 and calls the outer failure body, which adds the
 * single-call advice.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$1$AjcClosure7 extends AroundClosure { 
    public AliyunAccountBase$1$AjcClosure7(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$1.fail_aroundBody6((org.fenlario.aliyun.account.AliyunAccountBase$1) args[0], (ErrorCode) state[1]);
        return null;
    } 
}
