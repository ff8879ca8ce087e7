/*
 * Around-closure for the cleanup done handler. It takes the handler from run's args[0] and the
 * data map from index 1 of the construction array, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCleanupDoneHandler$AjcClosure1 extends AroundClosure {

    public DeleteCleanupDoneHandler$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DeleteCleanupDoneHandler.handle_aroundBody0((DeleteCleanupDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
