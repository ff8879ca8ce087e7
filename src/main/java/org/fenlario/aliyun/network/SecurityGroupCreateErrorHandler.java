/*
 * The error handler of the security group creation flow. It sets the failure on the API event and
 * publishes the event, which answers the request with that error. It also holds the service, event
 * and request that the callbacks and flows read through their handler field.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SecurityGroupCreateErrorHandler extends FlowErrorHandler {
    final AliyunNetworkServiceBase service;
    final APICreateEcsSecurityGroupRemoteEvent evt;
    final APICreateEcsSecurityGroupRemoteMsg msg;

    SecurityGroupCreateErrorHandler(AsyncBackup asyncBackup, AsyncBackup[] bs,
                                    AliyunNetworkServiceBase service, APICreateEcsSecurityGroupRemoteEvent evt,
                                    APICreateEcsSecurityGroupRemoteMsg msg) {
        super(asyncBackup, bs);
        this.service = service;
        this.evt = evt;
        this.msg = msg;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The error is set before publishing so that the published event reports the failure.
        evt.setError(errCode);
        service.bus.publish(evt);
    }
}
