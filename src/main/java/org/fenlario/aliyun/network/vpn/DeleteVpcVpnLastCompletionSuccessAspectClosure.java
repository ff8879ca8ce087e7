/*
 * Around-closure for the last completion's success path: proceeding calls
 * DeleteVpcVpnLastCompletion.successAspect with args[0].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnLastCompletionSuccessAspectClosure extends AroundClosure {
    public DeleteVpcVpnLastCompletionSuccessAspectClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnLastCompletion.successAspect((DeleteVpcVpnLastCompletion) args[0]);
        return null;
    }
}
