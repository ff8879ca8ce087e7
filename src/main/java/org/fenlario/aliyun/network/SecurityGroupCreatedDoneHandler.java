/*
 * The done handler of a successful flow, which publishes the API event as it stands. The event
 * carries any inventory set earlier in the flow. It also holds the service and request that
 * PersistSecurityGroupRulesCallBack reads through its handler field.
 */
package org.fenlario.aliyun.network;

import java.util.Map;

import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteEvent;
import org.fenlario.header.aliyun.network.group.APICreateEcsSecurityGroupRemoteMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SecurityGroupCreatedDoneHandler extends FlowDoneHandler {
    final AliyunNetworkServiceBase service;
    final APICreateEcsSecurityGroupRemoteMsg msg;
    private final APICreateEcsSecurityGroupRemoteEvent evt;

    SecurityGroupCreatedDoneHandler(AsyncBackup asyncBackup, AsyncBackup[] bs,
                                    AliyunNetworkServiceBase service, APICreateEcsSecurityGroupRemoteEvent evt,
                                    APICreateEcsSecurityGroupRemoteMsg msg) {
        super(asyncBackup, bs);
        this.service = service;
        this.evt = evt;
        this.msg = msg;
    }

    @Override
    public void handle(Map data) {
        // No error is set on this path, so the event reports success.
        service.bus.publish(evt);
    }
}
