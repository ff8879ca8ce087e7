/*
 * Closure whose run calls AliyunAccountBase$5$1.success_aroundBody0 with the completion taken from
 * args[0], and returns null.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunAccountBase$5$1$AjcClosure1 extends AroundClosure {
    public AliyunAccountBase$5$1$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$5$1.success_aroundBody0((AliyunAccountBase$5$1) args[0]);
        return null;
    }
}
