/*
 * Lets AsyncBackupAspect's advice resume failure handling in EcsInstanceManagerImpl$13. It calls
 * fail_aroundBody6 with the completion from the run arguments and the error code that fail stored
 * at index 1.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$13$AjcClosure7 extends AroundClosure {
    public EcsInstanceManagerImpl$13$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$13.fail_aroundBody6((EcsInstanceManagerImpl$13) args[0], (ErrorCode) state[1]);
        return null;
    }
}
