// Stand-in for the management server the plug-in runs in: runs an @AsyncSafe method; when it throws, the
// first completion or flow trigger among the method's arguments is failed with the error instead.
package org.fenlario.core.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;

public class AsyncSafeAspect {
    private static final AsyncSafeAspect INSTANCE = new AsyncSafeAspect();

    public static AsyncSafeAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(AroundClosure closure, JoinPoint point) {
        return safe(closure, point);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(AroundClosure closure, JoinPoint point) {
        return safe(closure, point);
    }

    private Object safe(AroundClosure closure, JoinPoint point) {
        try {
            return Advice.proceed(closure);
        } catch (RuntimeException e) {
            ErrorCode err = e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode()
                    : Platform.inerr(String.valueOf(e.getMessage()));
            for (Object arg : point.getArgs()) {
                if (arg instanceof Completion) {
                    ((Completion) arg).fail(err);
                    return null;
                } else if (arg instanceof FlowTrigger) {
                    ((FlowTrigger) arg).fail(err);
                    return null;
                } else if (arg instanceof NoErrorCompletion) {
                    ((NoErrorCompletion) arg).done();
                    return null;
                }
            }
            throw e;
        }
    }
}
