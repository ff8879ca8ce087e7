/*
 * Lets the async-backup advice on fail(ErrorCode) proceed into fail_singleCall; the error code is
 * taken from index 1 of the state array captured when the closure was built.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunConnectionManagerImpl$1$1$AjcClosure7  extends AroundClosure {

    public AliyunConnectionManagerImpl$1$1$AjcClosure7(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$1$1.fail_singleCall((AliyunConnectionManagerImpl$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
