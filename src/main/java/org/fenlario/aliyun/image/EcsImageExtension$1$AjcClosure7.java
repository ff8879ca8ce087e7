/*
 * Proceed target for the AsyncBackupAspect around advice in fail(): it hands the instance and the
 * error code from state index 1 to fail_aroundBody6, and returns null.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageExtension$1$AjcClosure7 extends AroundClosure {
    public EcsImageExtension$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$1.fail_aroundBody6((EcsImageExtension$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
