/*
 * Around-closure for the async-backup advice on the done handler: proceeding calls handleBody with
 * args[0] and the data map from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnDoneHandlerClosure extends AroundClosure {
    public DeleteVpcVpnDoneHandlerClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnDoneHandler.handleBody((DeleteVpcVpnDoneHandler) args[0],(Map) state[1]);
        return null;
    }
}
