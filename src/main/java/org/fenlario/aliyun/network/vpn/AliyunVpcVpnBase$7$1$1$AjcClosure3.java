/*
 * Lets the async-backup advice proceed into the success step that then applies the single-call
 * guard. It casts the first run argument to the completion and returns null.
 */
package org.fenlario.aliyun.network.vpn;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunVpcVpnBase$7$1$1$AjcClosure3
extends AroundClosure {
    public AliyunVpcVpnBase$7$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        AliyunVpcVpnBase$7$1$1.success_aroundBody2((AliyunVpcVpnBase$7$1$1)args[0]);
        return null;
    }
}
