/*
 * Around-advice closure whose run calls fail_aroundBody6. It takes the completion from args[0] and
 * the error code from captured state index 1, where fail() put it. It returns null.
 */
package org.fenlario.aliyun.network;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$104$1$AjcClosure7 extends AroundClosure{

    //constructor


    public AliyunNetworkServiceBase$104$1$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        //baseJoinpoint
        AliyunNetworkServiceBase$104$1.fail_aroundBody6((AliyunNetworkServiceBase$104$1)args[0],(ErrorCode)state[1]);
        return null;
    }
}
