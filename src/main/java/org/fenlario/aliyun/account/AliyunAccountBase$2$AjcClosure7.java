/*
 * Closure that AliyunAccountBase$2.fail() hands to AsyncBackupAspect's around advice; proceeding
 * runs fail_aroundBody6 with args[0] and the error code saved in state[1].
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$2$AjcClosure7 extends AroundClosure {
    public AliyunAccountBase$2$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is the error that fail() placed after the completion in closureArgs.
        AliyunAccountBase$2.fail_aroundBody6((AliyunAccountBase$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
