/*
 * Around-closure for the async-backup advice on the delete completion's fail(): proceeding calls
 * failAspect with args[0] and the error from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnCompletionFailAspectClosure extends AroundClosure {
    public DeleteVpcVpnCompletionFailAspectClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCompletion.failAspect((DeleteVpcVpnCompletion) args[0],(ErrorCode) state[1]);
        return null;
    }
}
