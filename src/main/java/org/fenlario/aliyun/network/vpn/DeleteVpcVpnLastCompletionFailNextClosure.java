/*
 * Around-closure for the last completion's failure path: proceeding calls
 * DeleteVpcVpnLastCompletion.failNext with args[0] and the error code from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnLastCompletionFailNextClosure extends AroundClosure {
    public DeleteVpcVpnLastCompletionFailNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnLastCompletion.failNext((DeleteVpcVpnLastCompletion) args[0],(ErrorCode) state[1]);
        return null;
    }
}
