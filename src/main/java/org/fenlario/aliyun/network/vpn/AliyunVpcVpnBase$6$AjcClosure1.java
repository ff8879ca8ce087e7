/*
 * Around-closure for AliyunVpcVpnBase$6.handle: its run calls handle_aroundBody0 with the handler
 * from args[0], the error code from state slot 1 and the data map from slot 2.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$6$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$6.handle_aroundBody0((AliyunVpcVpnBase$6) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
