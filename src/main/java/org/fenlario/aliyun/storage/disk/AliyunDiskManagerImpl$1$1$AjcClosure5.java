/*
 * Around-advice closure that fails the flow. It casts state slot 0 to the completion, takes the
 * ErrorCode from slot 1 of its own captured array, and passes both to triggerFail.
 */
package org.fenlario.aliyun.storage.disk;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunDiskManagerImpl$1$1$AjcClosure5 extends AroundClosure {
    public AliyunDiskManagerImpl$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = this.state;
        AliyunDiskManagerImpl$1$1.triggerFail(((AliyunDiskManagerImpl$1$1)state[0]), (ErrorCode)args[1]);
        return null;
    }
}
