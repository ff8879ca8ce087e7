/*
 * Closure used by DeleteCompletion.fail with the AsyncBackupAspect around advice; running it hands
 * the completion and the error code in state slot 1 to failSingleCall.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFailSingleCallClosure extends AroundClosure {
public DeleteFailSingleCallClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
DeleteCompletion.failSingleCall((org.fenlario.aliyun.network.vpn.DeleteCompletion)args[0],(org.fenlario.header.errorcode.ErrorCode)state[1]);return null; }
}
