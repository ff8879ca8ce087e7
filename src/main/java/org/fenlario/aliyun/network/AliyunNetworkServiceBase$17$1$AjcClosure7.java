/*
 * Around-closure whose run calls AliyunNetworkServiceBase$17$1.fail_aroundBody6, with the instance
 * from the run arguments and the ErrorCode from this closure's state at index 1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$17$1$AjcClosure7 extends AroundClosure
{
    public AliyunNetworkServiceBase$17$1$AjcClosure7(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$17$1.fail_aroundBody6((AliyunNetworkServiceBase$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
