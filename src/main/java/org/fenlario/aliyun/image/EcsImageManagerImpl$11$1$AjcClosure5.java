package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Continues into fail_aroundBody4 with the completion from run's array and the error code from
 * slot 1 of the captured state.
 */
public class EcsImageManagerImpl$11$1$AjcClosure5 extends AroundClosure { public EcsImageManagerImpl$11$1$AjcClosure5(Object[] _args) { super(_args); }public Object run(Object[] args) { Object[]state=(Object[])this.state; {EcsImageManagerImpl$11$1.fail_aroundBody4((EcsImageManagerImpl$11$1) args[0],(ErrorCode) state[1]); return null;}} }
