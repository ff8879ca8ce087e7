/*
 * Closure that calls EcsOssManagerImpl$13.fail_aroundBody6 with the completion from slot 0 of the
 * run array and the error code from slot 1 of its state, and returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsOssManagerImpl$13$AjcClosure7 extends AroundClosure {
    public EcsOssManagerImpl$13$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$13.fail_aroundBody6((EcsOssManagerImpl$13) args[0], (ErrorCode) state[1]);
        return null;
    }
}
