/*
 * Closure that AliyunAccountBase$2.success() hands to AsyncBackupAspect's around advice;
 * proceeding runs success_aroundBody2 on the completion in args[0] and returns null.
 */
package org.fenlario.aliyun.account;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunAccountBase$2$AjcClosure3 extends AroundClosure {
    public AliyunAccountBase$2$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunAccountBase$2.success_aroundBody2((AliyunAccountBase$2) args[0]);
        return null;
    }
}
