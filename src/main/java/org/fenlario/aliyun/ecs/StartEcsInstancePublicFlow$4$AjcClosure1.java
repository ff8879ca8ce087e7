/*
 * Around closure for the error handler: run takes the handler from args[0], and the error code and
 * data map from slots one and two of the captured state, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.ecs;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StartEcsInstancePublicFlow$4$AjcClosure1 extends AroundClosure {
    public StartEcsInstancePublicFlow$4$AjcClosure1(Object[] obs) {
        super(obs);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StartEcsInstancePublicFlow$4.handle_aroundBody0((StartEcsInstancePublicFlow$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
