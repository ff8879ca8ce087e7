/*
 * Proceed target for the AsyncBackupAspect around advice in the done handler: it passes the flow
 * data map from state index 1 to handle_aroundBody0.
 */
package org.fenlario.aliyun.image;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class EcsImageExtension$4$AjcClosure1 extends AroundClosure {
    public EcsImageExtension$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        EcsImageExtension$4.handle_aroundBody0((EcsImageExtension$4) args[0], (Map) state[1]);
        return null;
    }
}
