/*
 * Lets the single-call advice resume failure handling in EcsInstanceManagerImpl$13. The completion
 * comes from the run arguments and the error code from index 1 of the array captured at
 * construction.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$13$AjcClosure5 extends AroundClosure {
    public EcsInstanceManagerImpl$13$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EcsInstanceManagerImpl$13.fail_aroundBody4((EcsInstanceManagerImpl$13) args[0], (ErrorCode) state[1]);
        return null;
    }
}
