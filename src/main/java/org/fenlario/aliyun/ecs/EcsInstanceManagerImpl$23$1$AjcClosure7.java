/*
 * Around closure for the AsyncBackupAspect advice in fail; on proceed it calls fail_aroundBody6
 * with the completion from args[0] and the ErrorCode at state[1].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class EcsInstanceManagerImpl$23$1$AjcClosure7 extends AroundClosure {

    public EcsInstanceManagerImpl$23$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$23$1.fail_aroundBody6((EcsInstanceManagerImpl$23$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
