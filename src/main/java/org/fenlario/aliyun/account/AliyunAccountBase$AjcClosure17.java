/*
 * Around-advice closure that resumes AliyunAccountBase.access$0_aroundBody16 with a boolean flag
 * and a completion.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class AliyunAccountBase$AjcClosure17 extends AroundClosure {
    public AliyunAccountBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The flag sits boxed in the Object state, so Conversions.booleanValue unboxes slot 1
        // before the call.
        AliyunAccountBase.access$0_aroundBody16((AliyunAccountBase) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
