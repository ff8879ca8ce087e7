/*
 * Closure for the async-backup around advice on an error handler; run unpacks the handler, the
 * ErrorCode and the data map, in that order, and calls handle_aroundBody0.
 */
package org.fenlario.aliyun.oss;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsOssManagerImpl$9$AjcClosure1 extends AroundClosure {
    public EcsOssManagerImpl$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        EcsOssManagerImpl$9.handle_aroundBody0((EcsOssManagerImpl$9) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}
