/*
 * Around-closure for the single-call advice on the check failure path: proceeding calls failNext
 * with the completion from args[0] and the error code from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnCheckCompletionFailNextClosure extends AroundClosure {
    public DeleteVpcVpnCheckCompletionFailNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCheckCompletion.failNext((DeleteVpcVpnCheckCompletion) args[0],(ErrorCode) state[1]);
        return null;
    }
}
