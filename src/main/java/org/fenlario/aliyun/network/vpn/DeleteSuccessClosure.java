/*
 * Closure used by DeleteCompletion.success with the AsyncBackupAspect around advice; running it
 * calls successSingleCall on the completion and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteSuccessClosure extends AroundClosure {
public DeleteSuccessClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
DeleteCompletion.successSingleCall((org.fenlario.aliyun.network.vpn.DeleteCompletion)args[0]);return null; }
}
