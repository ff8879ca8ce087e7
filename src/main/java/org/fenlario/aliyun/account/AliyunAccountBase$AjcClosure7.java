/*
 * Around-advice closure that resumes AliyunAccountBase.updateCurrent_aroundBody6, the overload
 * that takes an account record.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.hybrid.account.HybridAccountVO;

public class AliyunAccountBase$AjcClosure7 extends AroundClosure {
    public AliyunAccountBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State slot 1 is the HybridAccountVO, and slot 2 is a boxed boolean that
        // Conversions.booleanValue unboxes. Slots 3 and 4 are the completion and the join point.
        AliyunAccountBase.updateCurrent_aroundBody6((AliyunAccountBase) state[0], (HybridAccountVO) state[1], Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
