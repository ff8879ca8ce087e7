/*
 * Closure that lets around advice resume EcsInstanceManagerImpl$17$1 at fail_aroundBody4. The
 * target comes from index 0 of the run arguments and the error code from index 1 of the array
 * given at construction.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$17$1$AjcClosure5 extends AroundClosure {
    public EcsInstanceManagerImpl$17$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$17$1.fail_aroundBody4((EcsInstanceManagerImpl$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
