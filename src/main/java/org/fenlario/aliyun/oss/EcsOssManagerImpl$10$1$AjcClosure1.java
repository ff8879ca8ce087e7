/*
 * Around-advice closure that, when run, calls the static run_aroundBody0 of EcsOssManagerImpl$10$1
 * with the instance in args[0] and the MessageReply held in state[1], returning null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsOssManagerImpl$10$1$AjcClosure1 extends AroundClosure { public EcsOssManagerImpl$10$1$AjcClosure1(Object[] args) { super(args); }public Object run(Object[] args) { Object[] state = this.state;EcsOssManagerImpl$10$1.run_aroundBody0((EcsOssManagerImpl$10$1) args[0], (MessageReply) state[1]);return null;} }
