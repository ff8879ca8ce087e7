/*
 * Validates connection API messages before they are handled, throwing
 * ApiMessageInterceptionException with an argument error at the first rule broken. Create requests
 * must come from an admin, carry an IPv4 CPE address and not duplicate an existing connection. Get
 * requests must name a supported resource type whose UUID exists in the matching table. Any other
 * message passes through, and the same message object is returned.
 */
package org.fenlario.aliyun.network.connection;

import static org.fenlario.core.Platform.argerr;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.network.connection.APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO;
import org.fenlario.header.aliyun.network.connection.ConnectionRelationShipVO_;
import org.fenlario.header.aliyun.network.connection.VirtualBorderRouterVO;
import org.fenlario.header.aliyun.network.vpc.EcsVpcVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.network.NetworkUtils;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VpcConnectionApiInterceptor implements ApiMessageInterceptor {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected AccountManager acmgr;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) {
            validate((APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg) msg);
        } else if (msg instanceof APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg) {
            validate((APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg) msg);
        }
        return msg;
    }

    private void validate(APIGetConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        // Lower-casing makes the type match case-insensitive, so "VRouterVM" and "vroutervm" both
        // select the VM check.
        switch (msg.getResourceType().toLowerCase()) {
            case "vbr":
                // Each case looks up the UUID in the table for that type; a null result means
                // there is no such record, and the request is rejected.
                if (dbf.findByUuid(msg.getUuid(), VirtualBorderRouterVO.class) == null) {
                    throw new ApiMessageInterceptionException(argerr("no such vbr found for: %s", msg.getUuid()));
                }
                break;
            case "vpc":
                if (dbf.findByUuid(msg.getUuid(), EcsVpcVO.class) == null) {
                    throw new ApiMessageInterceptionException(argerr("no such vpc found for: %s", msg.getUuid()));
                }
                break;
            case "l3network":
                if (dbf.findByUuid(msg.getUuid(), L3NetworkVO.class) == null) {
                    throw new ApiMessageInterceptionException(argerr("no such l3network found for: %s", msg.getUuid()));
                }
                break;
            // A vroutervm is checked against the general VM instance table, so any VM with that
            // UUID passes.
            case "vroutervm":
                if (dbf.findByUuid(msg.getUuid(), VmInstanceVO.class) == null) {
                    throw new ApiMessageInterceptionException(argerr("no such vm found for: %s", msg.getUuid()));
                }
                break;
            default:
                // Unknown types are rejected rather than ignored, so every accepted request has
                // been checked against one table.
                throw new ApiMessageInterceptionException(argerr("not a supported resource type: %s", msg.getResourceType()));

        }
    }

    private void validate(APICreateConnectionBetweenL3NetworkAndAliyunVSwitchMsg msg) {
        // The admin check runs first, so a non-admin is rejected before any of its input is
        // examined.
        if (!acmgr.isAdmin(msg.getSession())) {
            throw new ApiMessageInterceptionException(argerr("Only admin can create connections"));
        }
        // The offending CPE IP is echoed in the error so the caller can see the value that was
        // sent.
        if (!NetworkUtils.isIpv4Address(msg.getCpeIp())) {
            throw new ApiMessageInterceptionException(argerr("CpeIp must be ipv4 address, but now is %s", msg.getCpeIp()));
        }

        if (!NetworkUtils.isIpv4Address(msg.getCpeIp())) {
            throw new ApiMessageInterceptionException(argerr("cpeIp must be ipv4 address"));
        }

        // A record counts as an existing connection only when its relationShips value (JSON) holds
        // both the L3 network UUID and the VPC UUID.
        if (Q.New(ConnectionRelationShipVO.class).like(ConnectionRelationShipVO_.relationShips, "%" + msg.getL3networkUuid() + "%").like(ConnectionRelationShipVO_.relationShips, "%" + msg.getVpcUuid() + "%").isExists()) {
            throw new ApiMessageInterceptionException(argerr("l3network %s and vpc %s already connected, please check it",msg.getL3networkUuid(), msg.getVpcUuid()));
        }
    }
}
