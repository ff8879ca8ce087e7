/*
 * Around-closure for the sync reply handler. It takes the handler from run's args[0] and the data
 * map from index 1 of the construction array, then calls handle_aroundBody0.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SyncReplyDoneHandler$AjcClosure1 extends AroundClosure {

    public SyncReplyDoneHandler$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        SyncReplyDoneHandler.handle_aroundBody0((SyncReplyDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
