/*
 * Closure that the single-call around advice proceeds through on success; it casts run's first
 * argument to the completion and calls success_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$53$1$AjcClosure1 extends AroundClosure { public AliyunNetworkServiceBase$53$1$AjcClosure1(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$53$1.success_aroundBody0((AliyunNetworkServiceBase$53$1)args[0]); return null; } }
