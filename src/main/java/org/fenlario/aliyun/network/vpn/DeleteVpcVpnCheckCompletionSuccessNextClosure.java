/*
 * Around-closure for the single-call advice on the check success path: proceeding calls
 * successNext, which advances the flow trigger.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnCheckCompletionSuccessNextClosure extends AroundClosure {
    public DeleteVpcVpnCheckCompletionSuccessNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCheckCompletion.successNext((DeleteVpcVpnCheckCompletion) args[0]);
        return null;
    }
}
