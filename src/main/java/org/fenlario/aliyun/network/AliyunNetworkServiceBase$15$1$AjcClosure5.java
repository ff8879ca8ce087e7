/*
 * Around-closure whose run calls AliyunNetworkServiceBase$15$1.fail_aroundBody4, with the instance
 * from the run arguments and the ErrorCode from this closure's state at index 1.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$15$1$AjcClosure5 extends AroundClosure
{
    public AliyunNetworkServiceBase$15$1$AjcClosure5(Object[] args)
    {
        super(args);
    }

    public Object run(Object[] args)
    {
        Object[] state = super.state;
        AliyunNetworkServiceBase$15$1.fail_aroundBody4((AliyunNetworkServiceBase$15$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
