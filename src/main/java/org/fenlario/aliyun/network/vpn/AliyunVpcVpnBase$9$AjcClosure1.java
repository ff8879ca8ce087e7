/*
 * Lets the async-backup advice proceed into the error handler's body. The handler comes from the
 * first run argument, and the error code and data map come from slots 1 and 2 of the captured
 * state.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$9$AjcClosure1
extends AroundClosure {
    public AliyunVpcVpnBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$9.handle_aroundBody0((AliyunVpcVpnBase$9)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
