/*
 * Around closure for the done handler: run casts args[0] to the handler and slot one of the
 * captured state to the flow data map, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StartEcsInstancePublicFlow$3$AjcClosure1 extends AroundClosure {
    public StartEcsInstancePublicFlow$3$AjcClosure1(Object[] obs) {
        super(obs);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StartEcsInstancePublicFlow$3.handle_aroundBody0((StartEcsInstancePublicFlow$3) args[0], (Map) state[1]);
        return null;
    }
}
