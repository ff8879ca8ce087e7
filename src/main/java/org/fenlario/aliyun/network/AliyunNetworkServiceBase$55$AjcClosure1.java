/*
 * Closure for the done handler's around advice. Proceeding runs handle_aroundBody0 with the
 * handler from run's array and the data map stored at index 1.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$55$AjcClosure1 extends AroundClosure { public AliyunNetworkServiceBase$55$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$55.handle_aroundBody0((AliyunNetworkServiceBase$55)args[0], (Map)state[1]); return null; } }
