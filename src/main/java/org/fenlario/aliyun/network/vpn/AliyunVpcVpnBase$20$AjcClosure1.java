/*
 * Closure that calls AliyunVpcVpnBase$20.handleBody when the async-backup around advice proceeds.
 */
package org.fenlario.aliyun.network.vpn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$20$AjcClosure1 extends AroundClosure {
    public AliyunVpcVpnBase$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from run argument 0, and the data map from captured index 1.
        AliyunVpcVpnBase$20.handleBody((AliyunVpcVpnBase$20) args[0], (Map) state[1]);
        return null;
    }
}
