/*
 * Last fail step for ReleaseCompletion: takes the completion from the run arguments and the error
 * code from state slot 1, and calls failInner.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseFailClosure extends AroundClosure {
public ReleaseFailClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
ReleaseCompletion.failInner((org.fenlario.aliyun.network.vpn.ReleaseCompletion)args[0],(org.fenlario.header.errorcode.ErrorCode)state[1]);return null; }
}
