/*
 * Lets the async-backup around advice proceed into the done handler's body, with the flow data
 * taken from stored state index 1.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupToAliyunBase$7$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        BackupToAliyunBase$7.handle_aroundBody0((BackupToAliyunBase$7) args[0], (Map) state[1]);
        return null;
    }
}
