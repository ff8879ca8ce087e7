/*
 * Around-advice closure that resumes AliyunAccountBase's handling of an APIDetachHybridKeyMsg.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.hybrid.account.APIDetachHybridKeyMsg;

public class AliyunAccountBase$AjcClosure1 extends AroundClosure {
    public AliyunAccountBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads the account base, the message and the join point from state slots 0 to 2, and
        // ignores the run arguments.
        AliyunAccountBase.handle_aroundBody0((AliyunAccountBase) state[0], (APIDetachHybridKeyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
