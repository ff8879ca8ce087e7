/*
 * Closure for the async-backup around advice; run unpacks the handler and the flow data map and
 * calls handle_aroundBody0.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsOssManagerImpl$5$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        EcsOssManagerImpl$5.handle_aroundBody0((EcsOssManagerImpl$5) args[0], (Map) this.state[1]);
        return null;
    }
}
