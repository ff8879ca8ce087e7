/*
 * Around-closure for the async-backup advice on the check completion's success(): proceeding casts
 * args[0] back to the completion and calls successAspect.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteVpcVpnCheckCompletionSuccessAspectClosure extends AroundClosure {
    public DeleteVpcVpnCheckCompletionSuccessAspectClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCheckCompletion.successAspect((DeleteVpcVpnCheckCompletion) args[0]);
        return null;
    }
}
