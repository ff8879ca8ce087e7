/*
 * Closure given to the AsyncBackupAspect around advice in CheckDeletionCompletion.success; running
 * it calls successSingleCall with the completion from the run arguments and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckDeletionSuccessClosure extends AroundClosure {
public CheckDeletionSuccessClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
CheckDeletionCompletion.successSingleCall((org.fenlario.aliyun.network.vpn.CheckDeletionCompletion)args[0]);return null; }
}
