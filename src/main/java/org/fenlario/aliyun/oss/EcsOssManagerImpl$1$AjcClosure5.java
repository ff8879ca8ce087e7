/*
 * Around-advice closure that, when run, calls fail_aroundBody4 with the completion in args[0] and
 * the ErrorCode in its own state[1], then returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsOssManagerImpl$1$AjcClosure5 extends AroundClosure { public EcsOssManagerImpl$1$AjcClosure5(Object[] args) { super(args); }public Object run(Object[] args) { Object[] state = this.state;EcsOssManagerImpl$1.fail_aroundBody4((EcsOssManagerImpl$1) args[0], (ErrorCode) state[1]);return null;} }
