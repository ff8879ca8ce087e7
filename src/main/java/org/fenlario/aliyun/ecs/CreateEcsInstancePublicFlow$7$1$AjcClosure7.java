/*
 * Closure that, when an around advice proceeds, calls failAdvice with the completion from args[0]
 * and the error code kept at state[1].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEcsInstancePublicFlow$7$1$AjcClosure7 extends AroundClosure {
    public CreateEcsInstancePublicFlow$7$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CreateEcsInstancePublicFlow$7$1.failAdvice((CreateEcsInstancePublicFlow$7$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
