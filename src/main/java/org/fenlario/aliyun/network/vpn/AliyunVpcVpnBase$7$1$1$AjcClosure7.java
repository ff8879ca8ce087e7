/*
 * Lets the async-backup advice proceed into the fail step that applies the single-call guard. The
 * completion comes from the first run argument and the error code from slot 1 of the captured
 * state.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunVpcVpnBase$7$1$1$AjcClosure7
extends AroundClosure {
    public AliyunVpcVpnBase$7$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$7$1$1.fail_aroundBody6((AliyunVpcVpnBase$7$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
