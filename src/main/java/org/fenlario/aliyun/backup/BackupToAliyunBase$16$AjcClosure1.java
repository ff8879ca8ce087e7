/*
 * Around closure that calls BackupToAliyunBase$16.handle_aroundBody0 when the async-backup advice
 * proceeds.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BackupToAliyunBase$16$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$16$AjcClosure1(Object[] args) { 
        super(args); 
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] and state[2] hold the error code and map, in the order handle packed them.
        BackupToAliyunBase$16.handle_aroundBody0((BackupToAliyunBase$16)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
