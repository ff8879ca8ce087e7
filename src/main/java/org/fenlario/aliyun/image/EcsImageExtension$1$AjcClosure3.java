/*
 * Proceed target for the AsyncBackupAspect around advice in success(): it runs
 * success_aroundBody2, which adds the single-call guard, and then returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageExtension$1$AjcClosure3 extends AroundClosure {
    public EcsImageExtension$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$1.success_aroundBody2((EcsImageExtension$1) args[0]);
        return null;
    }
}
