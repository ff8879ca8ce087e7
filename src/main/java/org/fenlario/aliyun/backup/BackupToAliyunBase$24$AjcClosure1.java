/*
 * Closure handed to the async backup around advice for the error handler. Its run passes the
 * handler, the error code and the flow data to handle_aroundBody0, then returns null.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupToAliyunBase$24$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BackupToAliyunBase$24.handle_aroundBody0((BackupToAliyunBase$24) args[0], (ErrorCode) super.state[1], (Map) super.state[2]);
        return null;
    }
}
