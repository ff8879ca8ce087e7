/*
 * Around-closure for AliyunNetworkServiceBase$114. Its run method passes args[0] as the target and
 * the reply at index 1 of its stored state to AliyunNetworkServiceBase$114.run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$114$AjcClosure1 extends AroundClosure{public AliyunNetworkServiceBase$114$AjcClosure1(Object[] args){ super(args); }public Object run(Object[] args) { Object[] state = (Object[]) this.state;{AliyunNetworkServiceBase$114.run_aroundBody0((AliyunNetworkServiceBase$114)args[0], (MessageReply)state[1]); }return null;}}
