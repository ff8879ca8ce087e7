/*
 * Closure that AliyunAccountBase$3.fail() hands to AsyncBackupAspect's around advice; proceeding
 * runs fail_aroundBody6 with args[0] and the error code in state[1].
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$3$AjcClosure7 extends AroundClosure {
    public AliyunAccountBase$3$AjcClosure7(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$3.fail_aroundBody6((AliyunAccountBase$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
