/*
 * Closure an around advice proceeds through: run recovers the handler from args[0] and the data
 * map from state[1], then calls handleBody.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateEcsInstancePublicFlow$10$AjcClosure1 extends AroundClosure {
    public CreateEcsInstancePublicFlow$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        CreateEcsInstancePublicFlow$10.handleBody((CreateEcsInstancePublicFlow$10) args[0], (Map) state[1]);
        return null;
    }
}
