/*
 * Around closure for ExpressExtension$5: when the advice proceeds, it calls handle_aroundBody0
 * with the handler from args[0], the error from state[1] and the data map from state[2].
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ExpressExtension$5$AjcClosure1 extends AroundClosure {
    public ExpressExtension$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ExpressExtension$5.handle_aroundBody0((ExpressExtension$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
