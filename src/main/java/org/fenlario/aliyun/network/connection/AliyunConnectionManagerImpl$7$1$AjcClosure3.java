/*
 * Closure run by AsyncBackupAspect from $7$1.success: it casts args[0] back to the completion and
 * calls success_aroundBody2, which adds the single-call guard.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$7$1$AjcClosure3 extends AroundClosure {
    public AliyunConnectionManagerImpl$7$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$7$1.success_aroundBody2((AliyunConnectionManagerImpl$7$1) args[0]);
        return null;
    }
}
