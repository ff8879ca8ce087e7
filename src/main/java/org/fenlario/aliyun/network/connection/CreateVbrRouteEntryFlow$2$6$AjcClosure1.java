/*
 * AspectJ around closure that lets the async-backup advice run the rollback error handler's body,
 * taking the handler from the passed array and the error code and map from the captured state.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVbrRouteEntryFlow$2$6$AjcClosure1
extends AroundClosure {
    public CreateVbrRouteEntryFlow$2$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVbrRouteEntryFlow$2$6.handle_aroundBody0((CreateVbrRouteEntryFlow$2$6)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
