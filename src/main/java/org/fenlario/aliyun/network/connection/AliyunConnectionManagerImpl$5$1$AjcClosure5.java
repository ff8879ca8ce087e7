/*
 * Innermost closure for failure. Its run calls fail_aroundBody4 with the completion from args[0]
 * and the error code from stored state slot 1, which sets the error and replies.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$5$1$AjcClosure5 extends AroundClosure {
    public AliyunConnectionManagerImpl$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$5$1.fail_aroundBody4((AliyunConnectionManagerImpl$5$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
