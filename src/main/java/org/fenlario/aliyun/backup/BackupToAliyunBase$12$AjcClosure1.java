/*
 * AspectJ around-advice closure: when the aspect proceeds, it calls handle_aroundBody0 with the
 * handler from args[0], the error code from state slot 1 and the data map from slot 2.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupToAliyunBase$12$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BackupToAliyunBase$12.handle_aroundBody0((BackupToAliyunBase$12) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
