/*
 * Around-advice closure that resumes AliyunAccountBase.deleteDataCenter_aroundBody10.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class AliyunAccountBase$AjcClosure11 extends AroundClosure {
    public AliyunAccountBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State holds four slots: the account base, a String, the completion and the join point,
        // in that order.
        AliyunAccountBase.deleteDataCenter_aroundBody10((AliyunAccountBase) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
