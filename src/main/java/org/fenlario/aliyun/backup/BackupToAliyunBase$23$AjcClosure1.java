/*
 * Closure handed to the async backup around advice. Its run passes the handler and the flow data
 * to handle_aroundBody0 and returns null.
 */
package org.fenlario.aliyun.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BackupToAliyunBase$23$AjcClosure1 extends AroundClosure {
    public BackupToAliyunBase$23$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BackupToAliyunBase$23.handle_aroundBody0((BackupToAliyunBase$23) args[0], (Map) super.state[1]);
        return null;
    }
}
