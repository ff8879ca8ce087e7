/*
 * Closure passed to AsyncBackupAspect's around advice by fail(); running it calls
 * fail_aroundBody6, which wraps the trigger failure in a second closure for
 * CompletionSingleCallAspect.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$22$1$AjcClosure7 extends AroundClosure {
    public AliyunNetworkServiceBase$22$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0]; the error code comes from state[1] of the array built
        // in fail().
        AliyunNetworkServiceBase$22$1.fail_aroundBody6((AliyunNetworkServiceBase$22$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
