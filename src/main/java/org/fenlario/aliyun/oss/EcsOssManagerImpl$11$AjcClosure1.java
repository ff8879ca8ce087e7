/*
 * Closure that runs the body of EcsOssManagerImpl$11.handle. It takes the handler from slot 0 of
 * the array given to run and the flow data from slot 1 of the state packed by handle. It returns
 * null because the body returns nothing.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsOssManagerImpl$11$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$11.handle_aroundBody0((EcsOssManagerImpl$11) args[0], (Map) state[1]);
        return null;
    }
}
