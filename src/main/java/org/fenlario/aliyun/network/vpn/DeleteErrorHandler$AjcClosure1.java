/*
 * Around-closure for the deletion error handler. It reads the handler from run's args[0], and the
 * ErrorCode and data map from indexes 1 and 2 of the construction array, then calls
 * handle_aroundBody0.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteErrorHandler$AjcClosure1 extends AroundClosure {

    public DeleteErrorHandler$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        DeleteErrorHandler.handle_aroundBody0((DeleteErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
