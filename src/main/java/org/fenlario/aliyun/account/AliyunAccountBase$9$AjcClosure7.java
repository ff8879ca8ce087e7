/*
 * Around-advice closure that resumes a failure call on the AliyunAccountBase$9 completion by
 * passing the completion from the run arguments and the error code captured in slot 1 of its
 * state.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunAccountBase$9$AjcClosure7 extends AroundClosure {
    public AliyunAccountBase$9$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AliyunAccountBase$9.fail_aroundBody6((AliyunAccountBase$9) args[0], (ErrorCode) state[1]);
        return null;
    }
}
