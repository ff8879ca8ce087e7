/*
 * Around-advice closure that resumes AliyunAccountBase's handling of an APIAddHybridKeySecretMsg.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.hybrid.account.APIAddHybridKeySecretMsg;

public class AliyunAccountBase$AjcClosure15 extends AroundClosure {
    public AliyunAccountBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts state slots 0 to 2 to the account base, the message and the join point, and
        // ignores the run arguments.
        AliyunAccountBase.handle_aroundBody14((AliyunAccountBase) state[0], (APIAddHybridKeySecretMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
