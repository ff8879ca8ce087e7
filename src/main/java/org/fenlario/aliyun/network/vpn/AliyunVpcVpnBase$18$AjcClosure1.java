/*
 * Closure that calls AliyunVpcVpnBase$18.handleBody when the async-backup around advice proceeds.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$18$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indexes match the array built in handle: the handler at 0, the error at 1 and the
        // data map at 2.
        AliyunVpcVpnBase$18.handleBody((AliyunVpcVpnBase$18) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
