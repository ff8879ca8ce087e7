/*
 * Checks ECS instance API messages before they are processed and then sets where they go.
 * intercept picks a validate overload by message type, and any of them rejects the request by
 * throwing ApiMessageInterceptionException. setServiceId then sends messages about a single ECS
 * instance to the service chosen by that instance's UUID. Validation reads instance and vSwitch
 * rows through dbf and Q and checks sessions through acmgr. Messages of other types are returned
 * unchanged apart from that routing.
 */
package org.fenlario.aliyun.ecs;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.aliyun.AliyunChargeType;
import org.fenlario.header.aliyun.ecs.APICreateEcsInstanceFromEcsImageMsg;
import org.fenlario.header.aliyun.ecs.APIDeleteEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.APISyncEcsInstanceFromRemoteMsg;
import org.fenlario.header.aliyun.ecs.APIUpdateEcsInstanceMsg;
import org.fenlario.header.aliyun.ecs.EcsInstanceConstant;
import org.fenlario.header.aliyun.ecs.EcsInstanceMessage;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO;
import org.fenlario.header.aliyun.ecs.EcsInstanceVO_;
import org.fenlario.header.aliyun.ecs.EcsStatus;
import org.fenlario.header.aliyun.network.vpc.EcsVSwitchVO;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.AccountManager;
import org.fenlario.utils.DebugUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.NetworkUtils;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class EcsApiInterceptor implements ApiMessageInterceptor, ConfigurableObject {
    private static final CLogger logger = Utils.getLogger(EcsApiInterceptor.class);
    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private AccountManager acmgr;
    /**
     * Special characters a password may contain; pwdCheck searches it with indexOf, so it is a
     * plain character set, not a regular expression, and it is also printed in the error text.
     */
    private static String passwdRegex = "()`~!@#$^&*-+=|{}[]:;'<>,.?/%%";

    private void setServiceId(APIMessage msg) {
        if (msg instanceof EcsInstanceMessage) {
            EcsInstanceMessage emsg = (EcsInstanceMessage) msg;
            // Only EcsInstanceMessage types are routed, to the ecs.vm service by instance UUID;
            // other messages keep their target.
            bus.makeTargetServiceIdByResourceUuid(msg, "ecs.vm", emsg.getEcsInstanceUuid());
        }
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APISyncEcsInstanceFromRemoteMsg) {
            validate((APISyncEcsInstanceFromRemoteMsg) msg);
        } else if (msg instanceof APIDeleteEcsInstanceMsg) {
            validate((APIDeleteEcsInstanceMsg) msg);
        } else if (msg instanceof APICreateEcsInstanceFromEcsImageMsg) {
            validate((APICreateEcsInstanceFromEcsImageMsg) msg);
        } else if (msg instanceof APIUpdateEcsInstanceMsg) {
            validate((APIUpdateEcsInstanceMsg) msg);
        }

        // Routing is reached only when no check above has thrown.
        setServiceId(msg);
        return msg;
    }

    private void validate(APIDeleteEcsInstanceMsg msg) {
        // Status is checked before charge type, so a prepaid instance that is neither running nor
        // stopped gets the status error.
        EcsInstanceVO evo = dbf.findByUuid(msg.getUuid(), EcsInstanceVO.class);
        if (evo.getEcsStatus() != EcsStatus.RUNNING && evo.getEcsStatus() != EcsStatus.STOPPED) {
            throw new ApiMessageInterceptionException(Platform.argerr("Only delete ecs which status is running or stopped, now is %s", evo.getEcsStatus().toString()));
        }
        if (evo.getChargeType() == AliyunChargeType.prepaid) {
            throw new ApiMessageInterceptionException(Platform.argerr("Only postpaid ecs support delete remote, the indicate ecs charge type is: %s", evo.getChargeType().toString()));
        }
    }


    private String errPassword(final String passwd) {
        return String.format("password: [%s] is not valid, correct password length must in [8-30], " +
                "and has 3 kinds of the bellow types: A-Z, a-z, 0-9, %s", passwd, passwdRegex);
    }


    private void validate(APISyncEcsInstanceFromRemoteMsg msg) {
        // Setting onlyZstack to false needs an admin session; true needs no check.
        if (!msg.getOnlyZstack()) {
            if (!acmgr.isAdmin(msg.getSession())) {
                throw new ApiMessageInterceptionException(Platform.argerr("Only admin can set parameter [onlyZstack] = false"));
            }
        }
    }

    private void isValidInVSwitch(String vSwitchUuid, String privateIp) {
        EcsVSwitchVO evo = dbf.findByUuid(vSwitchUuid, EcsVSwitchVO.class);
        String cidr = evo.getCidrBlock();

        if (evo.getAvailableIpAddressCount() <= 0) {
            throw new ApiMessageInterceptionException(Platform.argerr("vSwitch availableIpAddress is not enough, " +
                    "now is (%d)", evo.getAvailableIpAddressCount()));
        }

        if (!NetworkUtils.isIpv4InCidr(privateIp, cidr)) {
            throw new ApiMessageInterceptionException(Platform.argerr("%s is not in cidr range: %s", privateIp, cidr));
        }

        EcsInstanceVO ecs = Q.New(EcsInstanceVO.class)
                .eq(EcsInstanceVO_.ecsVSwitchUuid, vSwitchUuid)
                .eq(EcsInstanceVO_.privateIpAddress, privateIp).find();
        if (ecs != null) {
            throw new ApiMessageInterceptionException(Platform.argerr("private ip is existed in vswitch: %s, allocated to ecs: %s",
                    vSwitchUuid, ecs.getUuid()));
        }
    }

    /**
     * Length must be 8 to 30; then each character sets one bit in res: 1 for digit, 2 for lower
     * case, 4 for upper case, 8 for a listed special character, and any other character sets none.
     */
    private void pwdCheck(final String password) {
        DebugUtils.Assert(password.length() >= 8, errPassword(password));
        DebugUtils.Assert(password.length() <= 30, errPassword(password));

        int res = 0;
        for (int i = 0; i < password.length(); i++) {
            char p = password.charAt(i);

            if (Character.isDigit(p)) {
                res |= 1;
            } else if (Character.isLowerCase(p)) {
                res |= 2;
            } else if (Character.isUpperCase(p)) {
                res |= 4;
            } else if (passwdRegex.indexOf(p) != -1) {
                res |= 8;
            }
        }

        // Passes exactly the masks with at least three of the four bits set; for example abcDEF12
        // gives 1|2|4 = 0b111 and passes, while abcdefg1 gives 0b11 and is rejected.
        if (res == 0b111 || res == 0b1011 || res == 0b1101 || res == 0b1110 || res == 0b1111) {
            return;
        } else {
            throw new ApiMessageInterceptionException(Platform.argerr(errPassword(password)));
        }
    }

    private void validate(APICreateEcsInstanceFromEcsImageMsg msg) {
        // The vSwitch check runs before the IPv4 format check below, so a malformed address
        // reaches isIpv4InCidr first.
        if (msg.getPrivateIpAddress() != null) {
            isValidInVSwitch(msg.getEcsVSwitchUuid(), msg.getPrivateIpAddress());
        }

        // The root password is always checked, and pwdCheck calls length() on it, so a null
        // password fails with a NullPointerException rather than an interception error.
        pwdCheck(msg.getEcsRootPassword());
        // allocatePublicIp is a string, and only the exact value true demands a bandwidth.
        if (msg.getAllocatePublicIp() != null && msg.getAllocatePublicIp().equals("true") && msg.getEcsBandWidth() == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("bandwidth must be set while allocate publicIp"));
        }

        if (msg.getPrivateIpAddress() != null && !NetworkUtils.isIpv4Address(msg.getPrivateIpAddress())) {
            throw new ApiMessageInterceptionException(Platform.argerr("%s is not ipv4 address", msg.getPrivateIpAddress()));
        }

        if (msg.getEcsRootVolumeType() != null && !EcsInstanceConstant.validVolumeCategory.contains(msg.getEcsRootVolumeType())) {
            throw new ApiMessageInterceptionException(Platform.argerr("%s is not valid volume type, valid types are [%s]",
                    msg.getEcsRootVolumeType(), EcsInstanceConstant.validVolumeCategory.toString()));
        }

        // Either field is enough; only both null is rejected.
        if (msg.getInstanceOfferingUuid() == null && msg.getInstanceType() == null) {
            throw new ApiMessageInterceptionException(Platform.argerr("instanceOffering or instanceType must be set!"));
        }
    }

    private void validate(APIUpdateEcsInstanceMsg msg) {
        // On update the password is optional, but when given it must meet the same rules as on
        // creation.
        if (msg.getPassword() != null) {
            pwdCheck(msg.getPassword());
        }
    }
}
