/*
 * Proceed target for the AsyncBackupAspect around advice in the error handler: it passes the error
 * code from state index 1 and the flow data from index 2 to handle_aroundBody0.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class EcsImageExtension$5$AjcClosure1 extends AroundClosure {
    public EcsImageExtension$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$5.handle_aroundBody0((EcsImageExtension$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
