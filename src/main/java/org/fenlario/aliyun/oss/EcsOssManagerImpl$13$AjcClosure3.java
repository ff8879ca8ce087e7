/*
 * Closure that calls EcsOssManagerImpl$13.success_aroundBody2 with the completion from slot 0 of
 * the run array, and returns null.
 */
package org.fenlario.aliyun.oss;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsOssManagerImpl$13$AjcClosure3 extends AroundClosure {
    public EcsOssManagerImpl$13$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsOssManagerImpl$13.success_aroundBody2((EcsOssManagerImpl$13) args[0]);
        return null;
    }
}
