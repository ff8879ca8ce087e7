/*
 * Closure handed to the async-backup advice on failure: run passes the callback and the error code
 * from state[1] to fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkExtension$5$1$AjcClosure7
extends AroundClosure {
    public AliyunNetworkExtension$5$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunNetworkExtension$5$1.fail_aroundBody6((AliyunNetworkExtension$5$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
