/*
 * Lets an around advice proceed into fail_aroundBody6 with the instance from the proceed arguments
 * and the error code captured at index 1 of the closure state, like the closure for
 * fail_aroundBody4 but targeting the other failure body.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$13$1$AjcClosure7  extends AroundClosure {

    public AliyunConnectionManagerImpl$13$1$AjcClosure7(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$13$1.fail_aroundBody6((AliyunConnectionManagerImpl$13$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
