package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets the around advice continue into success_aroundBody0, using the completion found in slot 0
 * of the array given to run.
 */
public class EcsImageManagerImpl$11$1$AjcClosure1 extends AroundClosure { public EcsImageManagerImpl$11$1$AjcClosure1(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$11$1.success_aroundBody0((EcsImageManagerImpl$11$1) args[0]); return null;}} }
