/*
 * Around-closure for the async-backup advice on the error handler: proceeding calls handleBody
 * with args[0], the error code from state[1] and the data map from state[2].
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteVpcVpnErrorHandlerClosure extends AroundClosure {
    public DeleteVpcVpnErrorHandlerClosure(Object []state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVpcVpnErrorHandler.handleBody((DeleteVpcVpnErrorHandler) args[0],(ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
