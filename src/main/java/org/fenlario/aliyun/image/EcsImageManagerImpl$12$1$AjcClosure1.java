package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets the around advice continue into success_aroundBody0, using the completion found in slot 0
 * of run's array.
 */
public class EcsImageManagerImpl$12$1$AjcClosure1 extends AroundClosure { public EcsImageManagerImpl$12$1$AjcClosure1(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$12$1.success_aroundBody0((EcsImageManagerImpl$12$1) args[0]); return null;}} }
