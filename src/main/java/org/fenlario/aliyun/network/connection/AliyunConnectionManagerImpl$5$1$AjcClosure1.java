/*
 * Innermost closure for success, handed to the single-call around advice. Its run calls
 * success_aroundBody0 with the completion from args[0], which sends the access point reply.
 */
package org.fenlario.aliyun.network.connection;

import org.aspectj.runtime.internal.AroundClosure;

public class AliyunConnectionManagerImpl$5$1$AjcClosure1 extends AroundClosure {
    public AliyunConnectionManagerImpl$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AliyunConnectionManagerImpl$5$1.success_aroundBody0((AliyunConnectionManagerImpl$5$1) args[0]);
        return null;
    }
}
