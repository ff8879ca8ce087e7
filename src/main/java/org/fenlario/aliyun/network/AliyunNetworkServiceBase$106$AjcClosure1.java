/*
 * Around-advice closure whose run calls $106.handle_aroundBody0. It takes the handler from
 * args[0], an error code from state index 1 and a data map from state index 2. It then returns
 * null.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AliyunNetworkServiceBase$106$AjcClosure1 extends AroundClosure{

    //constructor


    public AliyunNetworkServiceBase$106$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;

        //baseJoinpoint
        AliyunNetworkServiceBase$106.handle_aroundBody0((AliyunNetworkServiceBase$106)args[0],(ErrorCode)state[1],(Map)state[2]);
        return null;
    }
}
