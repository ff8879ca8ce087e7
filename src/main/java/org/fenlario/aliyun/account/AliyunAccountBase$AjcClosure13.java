/*
 * Around-advice closure that resumes AliyunAccountBase.deleteAK_aroundBody12.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunAccountBase$AjcClosure13 extends AroundClosure {
    public AliyunAccountBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Takes the account base, the completion and the join point from state slots 0 to 2, and
        // ignores the run arguments.
        AliyunAccountBase.deleteAK_aroundBody12((AliyunAccountBase) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}
