/*
 * Proceed target for the single-call advice in fail_aroundBody6: it runs fail_aroundBody4 with the
 * error code held at state index 1, which forwards the failure to the wrapped completion.
 */
package org.fenlario.aliyun.image;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageExtension$1$AjcClosure5 extends AroundClosure {
    public EcsImageExtension$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$1.fail_aroundBody4((EcsImageExtension$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
