// Stand-in for the management server the plug-in runs in: IPv4 address and CIDR helpers.
package org.fenlario.utils.network;

public class NetworkUtils {
    public static boolean isIpv4Address(String ip) {
        if (ip == null) {
            return false;
        }
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String p : parts) {
            if (!p.matches("\\d{1,3}") || Integer.parseInt(p) > 255) {
                return false;
            }
        }
        return true;
    }

    private static long ipToLong(String ip) {
        long ret = 0;
        for (String p : ip.split("\\.")) {
            ret = ret << 8 | Integer.parseInt(p);
        }
        return ret;
    }

    private static String longToIp(long ip) {
        return String.format("%d.%d.%d.%d", ip >> 24 & 255, ip >> 16 & 255, ip >> 8 & 255, ip & 255);
    }

    public static boolean isCidr(String cidr) {
        if (cidr == null || !cidr.contains("/")) {
            return false;
        }
        String[] parts = cidr.split("/", -1);
        return parts.length == 2 && isIpv4Address(parts[0]) && parts[1].matches("\\d{1,2}")
                && Integer.parseInt(parts[1]) <= 32;
    }

    private static int prefix(String cidr) {
        return Integer.parseInt(cidr.split("/")[1]);
    }

    private static long mask(int prefix) {
        return prefix == 0 ? 0 : 0xFFFFFFFFL << (32 - prefix) & 0xFFFFFFFFL;
    }

    private static long network(String cidr) {
        return ipToLong(cidr.split("/")[0]) & mask(prefix(cidr));
    }

    /**
     * The CIDR with its host bits cleared, e.g. 192.168.1.7/24 gives 192.168.1.0/24.
     */
    public static String fmtCidr(String cidr) {
        return longToIp(network(cidr)) + "/" + prefix(cidr);
    }

    public static long getTotalIpInCidr(String cidr) {
        return 1L << (32 - prefix(cidr));
    }

    public static boolean isFullCidr(String cidr) {
        return isCidr(cidr) && prefix(cidr) == 0;
    }

    public static boolean isIpv4InCidr(String ip, String cidr) {
        return (ipToLong(ip) & mask(prefix(cidr))) == network(cidr);
    }

    /**
     * Whether sub lies inside cidr.
     */
    public static boolean isSubCidr(String cidr, String sub) {
        return prefix(sub) >= prefix(cidr) && (network(sub) & mask(prefix(cidr))) == network(cidr);
    }

    public static boolean isCidrOverlap(String cidr1, String cidr2) {
        return isSubCidr(cidr1, cidr2) || isSubCidr(cidr2, cidr1);
    }

    public static boolean isNetmask(String mask) {
        if (!isIpv4Address(mask)) {
            return false;
        }
        long m = ipToLong(mask);
        long inverted = ~m & 0xFFFFFFFFL;
        return (inverted & (inverted + 1)) == 0;
    }
}
