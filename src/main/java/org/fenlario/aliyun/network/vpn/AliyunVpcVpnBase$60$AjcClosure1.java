/*
 * Around-closure for AliyunVpcVpnBase$60.handle_aroundBody0: its run passes the handler cast from
 * args[0], plus the error code and data map from captured state slots 1 and 2, and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$60$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$60$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunVpcVpnBase$60.handle_aroundBody0((AliyunVpcVpnBase$60) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
