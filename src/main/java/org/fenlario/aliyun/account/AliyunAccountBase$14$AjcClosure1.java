/*
 * Closure that passes the handler from the first run argument, the error code at index 1 and the
 * flow data at index 2 of its stored array to the error-handler body.
 */
package org.fenlario.aliyun.account;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$14$AjcClosure1 extends AroundClosure { 
    public AliyunAccountBase$14$AjcClosure1(Object[] args) { 
        super(args); 
    } 
    public Object run(Object[] args) { 
        Object[] state = super.state;
        org.fenlario.aliyun.account.AliyunAccountBase$14.handle_aroundBody0((org.fenlario.aliyun.account.AliyunAccountBase$14) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    } 
}
