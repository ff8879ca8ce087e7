/*
 * Around-closure for the single-call advice on the delete success path: proceeding calls
 * successNext on args[0].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnCompletionSuccessNextClosure extends AroundClosure {
    public DeleteVpcVpnCompletionSuccessNextClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCompletion.successNext((DeleteVpcVpnCompletion) args[0]);
        return null;
    }
}
