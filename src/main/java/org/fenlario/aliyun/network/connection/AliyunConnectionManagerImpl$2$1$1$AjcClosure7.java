/*
 * Closure whose run takes the completion from slot 0 of the passed array and the ErrorCode from
 * slot 1 of its stored state, then calls fail_aroundBody6, which adds CompletionSingleCallAspect
 * advice.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$2$1$1$AjcClosure7 extends AroundClosure {
    public AliyunConnectionManagerImpl$2$1$1$AjcClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = super.state;
        AliyunConnectionManagerImpl$2$1$1.fail_aroundBody6((AliyunConnectionManagerImpl$2$1$1) os[0],
                (ErrorCode) state[1]);
        return null;
    }
}
