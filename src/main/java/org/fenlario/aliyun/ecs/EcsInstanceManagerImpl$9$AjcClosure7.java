/*
 * Wraps the outer failure step for the async backup advice; run takes the owner from run's first
 * argument and the error code from the stored array's second slot, then calls fail_aroundBody6.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsInstanceManagerImpl$9$AjcClosure7 extends AroundClosure {
    public EcsInstanceManagerImpl$9$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsInstanceManagerImpl$9.fail_aroundBody6((EcsInstanceManagerImpl$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
