package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Continues into fail_aroundBody6, which adds the single-call layer, with the completion from
 * run's array and the captured error code.
 */
public class EcsImageManagerImpl$12$1$AjcClosure7 extends AroundClosure { public EcsImageManagerImpl$12$1$AjcClosure7(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$12$1.fail_aroundBody6((EcsImageManagerImpl$12$1) args[0],(ErrorCode) state[1]); return null;}} }
