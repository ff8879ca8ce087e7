/*
 * Around-advice closure used by fail(). Proceeding into it calls completionFail with the
 * completion from state slot 0 and the ErrorCode captured in slot 1 of the constructor array.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskManagerImpl$1$1$AjcClosure7 extends AroundClosure {
    public AliyunDiskManagerImpl$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$1$1.completionFail(((AliyunDiskManagerImpl$1$1)state[0]), (ErrorCode)args[1]);
        return null;
    }
}
