/*
 * Closure for the CompletionSingleCallAspect around advice in successSingleCall; running it calls
 * successInner, which advances the trigger, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSuccessInnerClosure extends AroundClosure {
public DeleteSuccessInnerClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
DeleteCompletion.successInner((org.fenlario.aliyun.network.vpn.DeleteCompletion)args[0]);return null; }
}
