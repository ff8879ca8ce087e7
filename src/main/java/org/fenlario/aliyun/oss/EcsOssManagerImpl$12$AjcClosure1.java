/*
 * Closure that runs the body of EcsOssManagerImpl$12.handle. The handler comes from slot 0 of the
 * array given to run, and the error code and flow data come from slots 1 and 2 of the packed
 * state. It returns null.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsOssManagerImpl$12$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$12.handle_aroundBody0((EcsOssManagerImpl$12) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
