/*
 * AspectJ around closure that lets the async-backup advice run the rollback done handler's body,
 * taking the handler from the passed array and the map from the captured state.
 */
package org.fenlario.aliyun.network.connection;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVbrRouteEntryFlow$2$5$AjcClosure1
extends AroundClosure {
    public CreateVbrRouteEntryFlow$2$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVbrRouteEntryFlow$2$5.handle_aroundBody0((CreateVbrRouteEntryFlow$2$5)args[0], (Map)state[1]);
        return null;
    }
}
