/*
 * Around closure for the CompletionSingleCallAspect advice in fail_aroundBody6; on proceed it
 * passes the ErrorCode saved at state[1] to fail_aroundBody4.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class EcsInstanceManagerImpl$23$1$AjcClosure5 extends AroundClosure {

    public EcsInstanceManagerImpl$23$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        EcsInstanceManagerImpl$23$1.fail_aroundBody4((EcsInstanceManagerImpl$23$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
