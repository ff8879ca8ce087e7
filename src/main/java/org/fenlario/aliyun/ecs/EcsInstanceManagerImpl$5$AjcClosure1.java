/*
 * AsyncBackupAspect's around advice runs this closure to invoke
 * EcsInstanceManagerImpl$5.handle_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsInstanceManagerImpl$5$AjcClosure1 extends AroundClosure
{
    public EcsInstanceManagerImpl$5$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // The handler comes from the run argument, and the map comes from index 1 of the captured
        // { this, map } state.
        EcsInstanceManagerImpl$5.handle_aroundBody0((EcsInstanceManagerImpl$5)array[0], (Map)state[1]);
        return null;
    }
}
