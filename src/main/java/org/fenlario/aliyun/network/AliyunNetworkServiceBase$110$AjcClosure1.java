/*
 * Around-closure used by AliyunNetworkServiceBase$110.handle. It takes the handler from args[0]
 * and the data map from its stored state at index 1, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkServiceBase$110$AjcClosure1 extends AroundClosure{public AliyunNetworkServiceBase$110$AjcClosure1(Object[] args){ super(args); }public Object run(Object[] args) { Object[] state = (Object[]) this.state;{AliyunNetworkServiceBase$110.handle_aroundBody0((AliyunNetworkServiceBase$110)args[0], (Map)state[1]); }return null;}}
