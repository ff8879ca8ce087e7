/*
 * Closure given to the AsyncBackupAspect around advice in CheckDeletionCompletion.fail; running it
 * passes the completion and the error code in state slot 1 on to failSingleCall.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckDeletionFailSingleCallClosure extends AroundClosure {
public CheckDeletionFailSingleCallClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
CheckDeletionCompletion.failSingleCall((org.fenlario.aliyun.network.vpn.CheckDeletionCompletion)args[0],(org.fenlario.header.errorcode.ErrorCode)state[1]);return null; }
}
