/*
 * Closure run by CompletionSingleCallAspect on the failure path: it takes the completion from
 * args[0] and the error code from state[1], then calls fail_aroundBody4 to fail the trigger.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$7$1$AjcClosure5 extends AroundClosure {
    public AliyunConnectionManagerImpl$7$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$7$1.fail_aroundBody4((AliyunConnectionManagerImpl$7$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
