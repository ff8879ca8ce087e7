/*
 * Closure whose run, when an around advice proceeds, passes the completion from args[0] and the
 * error code at state[1] to failBody.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEcsInstancePublicFlow$8$1$AjcClosure5 extends AroundClosure {
    public CreateEcsInstancePublicFlow$8$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CreateEcsInstancePublicFlow$8$1.failBody((CreateEcsInstancePublicFlow$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
