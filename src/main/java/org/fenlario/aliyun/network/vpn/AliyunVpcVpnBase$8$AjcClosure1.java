/*
 * Lets the async-backup advice proceed into the flow-done body. It takes the handler from the
 * first run argument and the data map from slot 1 of the captured state.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$8$AjcClosure1
extends AroundClosure {
    public AliyunVpcVpnBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$8.handle_aroundBody0((AliyunVpcVpnBase$8)args[0], (Map)state[1]);
        return null;
    }
}
