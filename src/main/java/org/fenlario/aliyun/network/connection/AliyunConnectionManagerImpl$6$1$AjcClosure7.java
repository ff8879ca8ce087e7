/*
 * Closure run by AsyncBackupAspect from $6$1.fail: it takes the completion from args[0] and the
 * error code from state[1], then calls fail_aroundBody6 to add the single-call guard.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$6$1$AjcClosure7 extends AroundClosure {
    public AliyunConnectionManagerImpl$6$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$6$1.fail_aroundBody6((AliyunConnectionManagerImpl$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
