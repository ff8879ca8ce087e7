/*
 * Closure whose run, when an around advice proceeds, calls successBody on the completion found at
 * args[0].
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateEcsInstancePublicFlow$8$1$AjcClosure1 extends AroundClosure {
    public CreateEcsInstancePublicFlow$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CreateEcsInstancePublicFlow$8$1.successBody((CreateEcsInstancePublicFlow$8$1) args[0]);
        return null;
    }
}
