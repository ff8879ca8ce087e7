/*
 * AspectJ around closure that lets the async-backup advice run the delete reply callback's body,
 * taking the callback from the passed array and the reply from the captured state.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CreateVbrRouteEntryFlow$2$4$1$AjcClosure1
extends AroundClosure {
    public CreateVbrRouteEntryFlow$2$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVbrRouteEntryFlow$2$4$1.run_aroundBody0((CreateVbrRouteEntryFlow$2$4$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
