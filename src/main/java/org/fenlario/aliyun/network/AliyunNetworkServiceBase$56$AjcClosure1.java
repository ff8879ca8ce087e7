/*
 * Closure through which the around advice proceeds to handle_aroundBody0 of $56, passing the
 * handler from run's array, the stored error code at index 1 and the data map at index 2.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$56$AjcClosure1 extends AroundClosure { public AliyunNetworkServiceBase$56$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$56.handle_aroundBody0((AliyunNetworkServiceBase$56)args[0], (ErrorCode)state[1], (Map)state[2]); return null; } }
