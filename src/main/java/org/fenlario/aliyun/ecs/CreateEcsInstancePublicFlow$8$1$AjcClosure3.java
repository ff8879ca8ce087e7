/*
 * Closure whose run, when an around advice proceeds, calls successAdvice on the completion at
 * args[0], entering the single-call layer.
 */
package org.fenlario.aliyun.ecs;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateEcsInstancePublicFlow$8$1$AjcClosure3 extends AroundClosure {
    public CreateEcsInstancePublicFlow$8$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CreateEcsInstancePublicFlow$8$1.successAdvice((CreateEcsInstancePublicFlow$8$1) args[0]);
        return null;
    }
}
