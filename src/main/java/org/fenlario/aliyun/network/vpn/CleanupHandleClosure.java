/*
 * Closure for the AsyncBackupAspect around advice in CleanupDoneHandler.handle; it passes the
 * handler from the run arguments and the data map from state slot 1 to handleInner.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class CleanupHandleClosure extends AroundClosure {
public CleanupHandleClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
CleanupDoneHandler.handleInner((org.fenlario.aliyun.network.vpn.CleanupDoneHandler)args[0],(java.util.Map)state[1]);return null; }
}
