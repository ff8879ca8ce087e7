/*
 * Around-closure used by AliyunNetworkServiceBase$111.handle. It takes the handler from args[0],
 * the error code from its stored state at index 1 and the data map from index 2, then calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$111$AjcClosure1 extends AroundClosure{public AliyunNetworkServiceBase$111$AjcClosure1(Object[] args){ super(args); }public Object run(Object[] args) { Object[] state = (Object[]) this.state;{AliyunNetworkServiceBase$111.handle_aroundBody0((AliyunNetworkServiceBase$111)args[0], (ErrorCode)state[1], (Map)state[2]); }return null;}}
