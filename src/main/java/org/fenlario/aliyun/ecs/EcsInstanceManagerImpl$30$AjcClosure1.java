/*
 * Closure run by AsyncBackupAspect's around advice: it unpacks the handler, error code and data
 * map and calls EcsInstanceManagerImpl$30.handle_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$30$AjcClosure1 extends AroundClosure
{
    public EcsInstanceManagerImpl$30$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // Indices 1 and 2 line up with the { this, errorCode, map } array that the handler's
        // handle builds.
        EcsInstanceManagerImpl$30.handle_aroundBody0((EcsInstanceManagerImpl$30)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
