/*
 * Around-closure for the last completion's inner success step: proceeding calls
 * DeleteVpcVpnLastCompletion.successNext with args[0].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnLastCompletionSuccessNextClosure extends AroundClosure {
    public DeleteVpcVpnLastCompletionSuccessNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnLastCompletion.successNext((DeleteVpcVpnLastCompletion) args[0]);
        return null;
    }
}
