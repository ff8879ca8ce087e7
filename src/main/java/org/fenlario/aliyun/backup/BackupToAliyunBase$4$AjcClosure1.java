/*
 * Lets the async-backup around advice proceed into the error handler's body.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupToAliyunBase$4$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The handler comes from the run argument, while the error code and flow data come from
        // stored state indices 1 and 2.
        BackupToAliyunBase$4.handle_aroundBody0((BackupToAliyunBase$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
