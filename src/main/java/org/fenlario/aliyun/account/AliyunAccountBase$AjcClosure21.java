/*
 * Around-advice closure that resumes AliyunAccountBase.lambda$0_aroundBody20 for a system tag.
 */
package org.fenlario.aliyun.account;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.tag.SystemTagVO;

public class AliyunAccountBase$AjcClosure21 extends AroundClosure {
    public AliyunAccountBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts the four state slots in order to the account base, the completion, the SystemTagVO
        // and the join point.
        AliyunAccountBase.lambda$0_aroundBody20((AliyunAccountBase) state[0], (Completion) state[1], (SystemTagVO) state[2], (JoinPoint) state[3]);
        return null;
    }
}
