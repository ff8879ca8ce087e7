/*
 * Wraps the innermost failure body for the single-call advice; run takes the owner from run's
 * first argument and the error code from the stored array's second slot, then calls
 * fail_aroundBody4.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$7$AjcClosure5 extends AroundClosure {
    public EcsInstanceManagerImpl$7$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$7.fail_aroundBody4((EcsInstanceManagerImpl$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
