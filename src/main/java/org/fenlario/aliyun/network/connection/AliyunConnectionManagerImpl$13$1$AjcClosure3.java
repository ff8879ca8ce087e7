package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$13$1$AjcClosure3  extends AroundClosure {

    public AliyunConnectionManagerImpl$13$1$AjcClosure3(Object[] _args) {
        super(_args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        
        // Continues from the around advice into success_aroundBody2 for the instance in args[0].
        AliyunConnectionManagerImpl$13$1.success_aroundBody2((AliyunConnectionManagerImpl$13$1)args[0]);
        return null;
    }
}
