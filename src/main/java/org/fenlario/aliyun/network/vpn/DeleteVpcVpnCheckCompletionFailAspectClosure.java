/*
 * Around-closure for the async-backup advice on the check completion's fail(): proceeding calls
 * failAspect with the completion from args[0] and the error code from state[1].
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnCheckCompletionFailAspectClosure extends AroundClosure {
    public DeleteVpcVpnCheckCompletionFailAspectClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnCheckCompletion.failAspect((DeleteVpcVpnCheckCompletion) args[0],(ErrorCode) state[1]);
        return null;
    }
}
