/*
 * Around-closure used by AliyunNetworkServiceBase$113.run. It takes the callback from args[0] and
 * the reply from its stored state at index 1, then calls run_aroundBody0.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$113$AjcClosure1 extends AroundClosure{public AliyunNetworkServiceBase$113$AjcClosure1(Object[] args){ super(args); }public Object run(Object[] args) { Object[] state = (Object[]) this.state;{AliyunNetworkServiceBase$113.run_aroundBody0((AliyunNetworkServiceBase$113)args[0], (MessageReply)state[1]); }return null;}}
