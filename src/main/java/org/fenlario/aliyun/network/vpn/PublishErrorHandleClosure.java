/*
 * Closure for the AsyncBackupAspect around advice in PublishErrorHandler.handle; it passes the
 * handler from the run arguments, plus the error code and data map from state slots 1 and 2, to
 * handleInner.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class PublishErrorHandleClosure extends AroundClosure {
public PublishErrorHandleClosure (Object[] args) { super(args); }
public Object run(Object[] args) { Object[] state = super.state;
PublishErrorHandler.handleInner((org.fenlario.aliyun.network.vpn.PublishErrorHandler)args[0],(org.fenlario.header.errorcode.ErrorCode)state[1],(java.util.Map)state[2]);return null; }
}
