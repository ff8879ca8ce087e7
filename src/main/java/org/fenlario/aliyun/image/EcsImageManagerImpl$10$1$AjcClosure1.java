/*
 * Lets the around advice continue into run_aroundBody0. It takes the callback from the array
 * passed to run and the reply from slot 1 of the captured state.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class EcsImageManagerImpl$10$1$AjcClosure1 extends AroundClosure { public EcsImageManagerImpl$10$1$AjcClosure1(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$10$1.run_aroundBody0((EcsImageManagerImpl$10$1) args[0],(MessageReply) state[1]); return null;}} }
