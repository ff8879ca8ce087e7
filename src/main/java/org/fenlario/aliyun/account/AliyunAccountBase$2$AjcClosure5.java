/*
 * Closure for CompletionSingleCallAspect's fail advice; proceeding runs
 * AliyunAccountBase$2.fail_aroundBody4 with the completion from args[0] and the error code saved
 * in state[1].
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$2$AjcClosure5 extends AroundClosure {
    public AliyunAccountBase$2$AjcClosure5(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$2.fail_aroundBody4((AliyunAccountBase$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
