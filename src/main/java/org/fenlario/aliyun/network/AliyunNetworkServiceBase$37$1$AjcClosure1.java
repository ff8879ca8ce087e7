/*
 * AspectJ around closure for AliyunNetworkServiceBase$37$1.run. It takes the callback from args
 * and the reply from saved state slot 1, calls run_aroundBody0, and returns null since the body is
 * void.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AliyunNetworkServiceBase$37$1$AjcClosure1 extends AroundClosure { 
  public AliyunNetworkServiceBase$37$1$AjcClosure1(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) {
    Object[] state = super.state;
    AliyunNetworkServiceBase$37$1.run_aroundBody0((AliyunNetworkServiceBase$37$1) args[0], (MessageReply) state[1]);
    return null;
  }
}
