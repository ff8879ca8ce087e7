/*
 * Around-advice closure for the error handler. Proceeding calls handleError with the handler from
 * state slot 0, the ErrorCode from captured slot 1 and the data Map from captured slot 2.
 */
package org.fenlario.aliyun.storage.disk;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskManagerImpl$11$AjcClosure1 extends AroundClosure {
    public AliyunDiskManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$11.handleError(((AliyunDiskManagerImpl$11)state[0]), (ErrorCode)args[1], (Map)args[2]);
        return null;
    }
}
