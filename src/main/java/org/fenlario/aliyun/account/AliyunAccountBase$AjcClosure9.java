/*
 * Around-advice closure that resumes the updateCurrent_aroundBody8 overload, which takes no
 * account record.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class AliyunAccountBase$AjcClosure9 extends AroundClosure {
    public AliyunAccountBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 1 holds a boxed boolean that Conversions.booleanValue unboxes. Slots 2 and 3 are
        // the completion and the join point.
        AliyunAccountBase.updateCurrent_aroundBody8((AliyunAccountBase) state[0], Conversions.booleanValue(state[1]), (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
