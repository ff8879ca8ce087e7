/*
 * AspectJ around-advice closure: when the aspect proceeds, it calls
 * BackupToAliyunBase$15.handle_aroundBody0 with the object from args[0] and the data map from
 * state slot 1.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupToAliyunBase$15$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BackupToAliyunBase$15.handle_aroundBody0((BackupToAliyunBase$15) args[0], (Map) state[1]);
        return null;
    }
}
