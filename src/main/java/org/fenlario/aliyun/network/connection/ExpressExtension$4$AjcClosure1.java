/*
 * Around closure for ExpressExtension$4: when the advice proceeds, it calls handle_aroundBody0
 * with the handler from args[0] and the flow data map from state[1].
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ExpressExtension$4$AjcClosure1 extends AroundClosure {
    public ExpressExtension$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$4.handle_aroundBody0((ExpressExtension$4) args[0], (Map) state[1]);
        return null;
    }
}
