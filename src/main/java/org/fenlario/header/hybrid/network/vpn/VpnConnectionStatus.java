/*
 * Maps IKE and IPsec connection states to the lowercase strings that toString returns.
 */
package org.fenlario.header.hybrid.network.vpn;

public enum VpnConnectionStatus {
    IKE_NOT_SUCCESS("ike_sa_not_established"),
    IKE_SUCCESS("ike_sa_established"),
    IPSEC_NOT_SUCCESS("ipsec_sa_not_established"),
    IPSEC_SUCCESS("ipsec_sa_established")
    ;

    VpnConnectionStatus(String type) {
        this.type = type;
    }

    String type;

    @Override
    public String toString() {
        return type;
    }

    /**
     * Matches the string value case-insensitively first, so "IKE_SA_ESTABLISHED" gives
     * IKE_SUCCESS. Otherwise valueOf needs the exact constant name, so "IPSEC_SUCCESS" still
     * works. Any other value throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static VpnConnectionStatus get(String type) {
        for (VpnConnectionStatus tmp : VpnConnectionStatus.values()) {
            if (tmp.toString().equalsIgnoreCase(type)) {
                return tmp;
            }
        }

        return VpnConnectionStatus.valueOf(type);
    }

}
