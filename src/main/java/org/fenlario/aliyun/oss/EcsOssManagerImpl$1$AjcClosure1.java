/*
 * Around-advice closure that, when run, calls success_aroundBody0 with the completion in args[0],
 * which sends the reply, and returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsOssManagerImpl$1$AjcClosure1 extends AroundClosure { public EcsOssManagerImpl$1$AjcClosure1(Object[] args) { super(args); }public Object run(Object[] args) { Object[] state = this.state;EcsOssManagerImpl$1.success_aroundBody0((EcsOssManagerImpl$1) args[0]);return null;} }
