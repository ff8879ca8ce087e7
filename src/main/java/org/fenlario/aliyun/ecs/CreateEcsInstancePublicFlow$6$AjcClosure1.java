/*
 * Closure used by an around advice: run takes the handler from args[0], the error code from
 * state[1] and the data map from state[2], then calls handleBody.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateEcsInstancePublicFlow$6$AjcClosure1 extends AroundClosure {
    public CreateEcsInstancePublicFlow$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CreateEcsInstancePublicFlow$6.handleBody((CreateEcsInstancePublicFlow$6) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
