/*
 * Closure that calls ReleaseCompletion.successInner with the completion taken from the run
 * arguments, then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseSuccessInnerClosure extends AroundClosure {
public ReleaseSuccessInnerClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
ReleaseCompletion.successInner((org.fenlario.aliyun.network.vpn.ReleaseCompletion)args[0]);return null; }
}
