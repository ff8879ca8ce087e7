/*
 * Lets an around advice proceed into fail_aroundBody4, combining the instance from the proceed
 * arguments with the error code captured at index 1 of the closure state.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$13$1$AjcClosure5  extends AroundClosure {

    public AliyunConnectionManagerImpl$13$1$AjcClosure5(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$13$1.fail_aroundBody4((AliyunConnectionManagerImpl$13$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
