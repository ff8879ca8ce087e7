/*
 * Around-closure for the single-call advice on the delete failure path: proceeding calls failNext
 * with args[0] and the error from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnCompletionFailNextClosure extends AroundClosure {
    public DeleteVpcVpnCompletionFailNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCompletion.failNext((DeleteVpcVpnCompletion) args[0],(ErrorCode) state[1]);
        return null;
    }
}
