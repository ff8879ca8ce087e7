/*
 * Error codes for this module, each constant carrying a numeric id from 1000 to 1019 that becomes
 * its string code.
 */
package org.fenlario.hybrid.core;

public enum HybridErrors {
    NO_SUCH_DATACENTER(1000),
    NO_SUCH_IDENTITY_ZONE(1001),
    NO_ACCOUNT_UUID_FOUND_FOR_HYBRID(1002),
    NO_SUCH_VPC(1003),
    NO_SUCH_VIRTUAL_ROUTER(1004),
    NO_SUCH_VIRTUAL_ROUTE_ENTRY(1005),
    NO_SUCH_VIRTUAL_ROUTER_INTERFACE(1006),
    NO_SUCH_VIRTUAL_BORDER_ROUTER(1007),
    NON_SUPPORT_VIRTUAL_ROUTER_TYPE(1008),
    NO_SUCH_CONNECTION_ACCESS_POINT(1009),
    NO_SUCH_VSWITCH(1010),
    NO_SUCH_ECS_SECURITY_GROUP(1011),
    NO_SUCH_OSS_BUCKET(1012),
    NO_SUCH_VPN_GATEWAY(1013),
    NO_SUCH_VPN_CONNECTION(1014),
    NO_SUCH_USER_VPN_GATEWAY(1015),
    INVOKE_ALIYUN_ERROR(1016),
    CREATE_CONNECTION_ERROR(1017),
    CREATE_VIRTUAL_ROUTE_ENTRY_ERROR(1018),
    DETACH_EIP_ERROR(1019);

    private String code;

    HybridErrors(int id) {
        // The code is built once per constant, so NO_SUCH_DATACENTER(1000) becomes "HYBRID.1000",
        // and toString returns that in place of the constant's name.
        this.code = String.format("HYBRID.%s", id);
    }

    @Override
    public String toString() {
        return code;
    }
}
