/*
 * Around-closure for the async-backup advice on the delete completion's success(): proceeding
 * calls successAspect on args[0].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnCompletionSuccessAspectClosure extends AroundClosure {
    public DeleteVpcVpnCompletionSuccessAspectClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCompletion.successAspect((DeleteVpcVpnCompletion) args[0]);
        return null;
    }
}
