/*
 * Lets the async-backup around advice on success() proceed into success_singleCall, which in turn
 * wraps the reply in the single-call advice.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$1$1$AjcClosure3  extends AroundClosure {

    public AliyunConnectionManagerImpl$1$1$AjcClosure3(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        AliyunConnectionManagerImpl$1$1.success_singleCall((AliyunConnectionManagerImpl$1$1)args[0]);
        return null;
    }
}
