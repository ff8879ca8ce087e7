/*
 * Closure handed to the async-backup advice on success: run calls success_aroundBody2, which then
 * adds the single-call advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunNetworkExtension$5$1$AjcClosure3
extends AroundClosure {
    public AliyunNetworkExtension$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$5$1.success_aroundBody2((AliyunNetworkExtension$5$1)args[0]);
        return null;
    }
}
