/*
 * Closure that success hands to the AsyncBackupAspect around advice; proceeding runs
 * success_aroundBody2, which adds the single-call guard before the trigger moves.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$53$1$AjcClosure3 extends AroundClosure { public AliyunNetworkServiceBase$53$1$AjcClosure3(Object[] args) { super(args); }
    
    public Object run(Object[] args) { Object[] state = super.state;
      AliyunNetworkServiceBase$53$1.success_aroundBody2((AliyunNetworkServiceBase$53$1)args[0]); return null; } }
