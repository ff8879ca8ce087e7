/*
 * Last fail step for CheckDeletionCompletion: takes the completion from the run arguments and the
 * error code from state slot 1, calls failInner, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CheckDeletionFailClosure extends AroundClosure {
public CheckDeletionFailClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
CheckDeletionCompletion.failInner((org.fenlario.aliyun.network.vpn.CheckDeletionCompletion)args[0],(org.fenlario.header.errorcode.ErrorCode)state[1]);return null; }
}
