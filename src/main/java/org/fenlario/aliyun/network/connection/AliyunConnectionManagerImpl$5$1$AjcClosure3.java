/*
 * Outer closure for success, given to the async-backup around advice. Its run calls
 * success_aroundBody2 with the completion from args[0], which then wraps the single-call advice.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$5$1$AjcClosure3 extends AroundClosure {
    public AliyunConnectionManagerImpl$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$5$1.success_aroundBody2((AliyunConnectionManagerImpl$5$1) args[0]);
        return null;
    }
}
