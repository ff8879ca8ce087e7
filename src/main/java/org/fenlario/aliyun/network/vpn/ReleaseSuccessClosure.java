/*
 * Closure that calls ReleaseCompletion.successSingleCall with the completion taken from the run
 * arguments, then returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class ReleaseSuccessClosure extends AroundClosure {
public ReleaseSuccessClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
ReleaseCompletion.successSingleCall((org.fenlario.aliyun.network.vpn.ReleaseCompletion)args[0]);return null; }
}
