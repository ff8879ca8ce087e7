// Part of the Aliyun stand-in: a replacement of Aliyun's cloud API used by the start and the tests; not the
// real service.
package stubs.aliyun;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * IPsec VPN of the VPC product: VPN gateways (the stand-in provisions one for a VPC when its first vSwitch
 * is made, as Aliyun has one after it is bought; it goes with its VPC), customer gateways and VPN
 * connections with their IKE and IPsec settings (Aliyun's defaults where the call gives none).
 */
final class VpcVpn {
    private static final long YEAR_MS = 365L * 24 * 3600 * 1000;

    private VpcVpn() {
    }

    static void register(Map<String, AliyunStandIn.Action> a) {
        a.put("DescribeVpnGateways", c -> {
            String region = c.region();
            return c.page("VpnGateways", c.st.vpnGateways, g -> g.s("_RegionId").equals(region) && c.eq(g, "VpcId", "VpcId")
                    && c.eq(g, "VpnGatewayId", "VpnGatewayId") && c.eq(g, "Status", "Status")
                    && c.eq(g, "BusinessStatus", "BusinessStatus"));
        });
        a.put("CreateCustomerGateway", c -> {
            String region = c.region();
            String ip = c.req("IpAddress");
            if (EcsNetwork.ip(ip) < 0) {
                throw RpcError.bad("InvalidIpAddress.Malformed", "The address " + ip + " is not valid.");
            }
            if (c.st.customerGateways.stream().anyMatch(g -> g.s("_RegionId").equals(region) && g.s("IpAddress").equals(ip))) {
                throw RpcError.bad("InvalidIpAddress.AlreadyExist", "A customer gateway has the address " + ip + " already.");
            }
            Res g = new Res().with("CustomerGatewayId", c.st.newId("cgw")).with("IpAddress", ip)
                    .with("Name", c.str("Name", "")).with("Description", c.str("Description", ""))
                    .with("CreateTime", System.currentTimeMillis()).with("_RegionId", region);
            c.st.customerGateways.add(g);
            Res out = new Res();
            out.putAll(g);
            return out;
        });
        a.put("DescribeCustomerGateways", c -> {
            String region = c.region();
            return c.page("CustomerGateways", c.st.customerGateways, g -> g.s("_RegionId").equals(region)
                    && c.eq(g, "CustomerGatewayId", "CustomerGatewayId"));
        });
        a.put("DeleteCustomerGateway", c -> {
            Res g = CloudState.get(c.st.customerGateways, c.region(), "CustomerGatewayId", c.req("CustomerGatewayId"),
                    "InvalidCustomerGatewayInstanceId.NotFound");
            if (c.st.vpnConnections.stream().anyMatch(v -> v.s("CustomerGatewayId").equals(g.s("CustomerGatewayId")))) {
                throw RpcError.bad("DependencyViolation.VpnConnection", "VPN connections still use the customer gateway.");
            }
            c.st.customerGateways.remove(g);
            return new Res();
        });
        a.put("CreateVpnConnection", VpcVpn::createConnection);
        a.put("ModifyVpnConnectionAttribute", c -> {
            Res v = connection(c);
            for (String f : new String[] {"Name", "Description"}) {
                v.put(f, c.str(f, v.s(f)));
            }
            v.put("LocalSubnet", subnets(c, "LocalSubnet", v.s("LocalSubnet")));
            v.put("RemoteSubnet", subnets(c, "RemoteSubnet", v.s("RemoteSubnet")));
            v.put("EffectImmediately", c.bool("EffectImmediately", (Boolean) v.get("EffectImmediately")));
            config(c, "IkeConfig", v.res("IkeConfig"));
            config(c, "IpsecConfig", v.res("IpsecConfig"));
            Res out = new Res();
            out.putAll(v);
            return out;
        });
        a.put("DescribeVpnConnections", c -> {
            String region = c.region();
            return c.page("VpnConnections", c.st.vpnConnections, v -> v.s("_RegionId").equals(region)
                    && c.eq(v, "VpnGatewayId", "VpnGatewayId") && c.eq(v, "CustomerGatewayId", "CustomerGatewayId")
                    && c.eq(v, "VpnConnectionId", "VpnConnectionId"));
        });
        a.put("DeleteVpnConnection", c -> {
            c.st.vpnConnections.remove(connection(c));
            return new Res();
        });
        a.put("DownloadVpnConnectionConfig", VpcVpn::download);
    }

    /** The VPN gateway of a VPC, in its (first) vSwitch, as Aliyun shows one that was bought for a year. */
    static void provisionGateway(CloudState st, Res vpc, Res vsw) {
        long now = System.currentTimeMillis();
        st.vpnGateways.add(new Res().with("VpnGatewayId", st.newId("vpn")).with("VpcId", vpc.s("VpcId"))
                .with("VSwitchId", vsw.s("VSwitchId")).with("InternetIp", st.publicIp()).with("Status", "active")
                .with("BusinessStatus", "Normal").with("Spec", "10M").with("Name", "").with("Description", "")
                .with("CreateTime", now).with("EndTime", now + YEAR_MS).with("ChargeType", "PrePay")
                .with("IpsecVpn", "enable").with("SslVpn", "disable").with("SslMaxConnections", 5L)
                .with("NetworkType", "public").with("EnableBgp", false).with("AutoPropagate", false)
                .with("_RegionId", vpc.s("_RegionId")));
    }

    private static Res connection(Call c) {
        return CloudState.get(c.st.vpnConnections, c.region(), "VpnConnectionId", c.req("VpnConnectionId"),
                "InvalidVpnConnectionInstanceId.NotFound");
    }

    /** Comma-separated CIDR blocks. */
    private static String subnets(Call c, String param, String otherwise) {
        String v = c.str(param, otherwise);
        for (String cidr : v.split(",")) {
            EcsNetwork.cidr(cidr.trim(), param);
        }
        return v;
    }

    private static Res createConnection(Call c) {
        CloudState st = c.st;
        String region = c.region();
        Res customer = CloudState.get(st.customerGateways, region, "CustomerGatewayId", c.req("CustomerGatewayId"),
                "InvalidCustomerGatewayInstanceId.NotFound");
        Res gateway = CloudState.get(st.vpnGateways, region, "VpnGatewayId", c.req("VpnGatewayId"),
                "InvalidVpnGatewayInstanceId.NotFound");
        String local = subnets(c, "LocalSubnet", c.req("LocalSubnet"));
        String remote = subnets(c, "RemoteSubnet", c.req("RemoteSubnet"));
        String id = st.newId("vco");
        String psk = st.newId("k").substring(2, 18);
        Res ike = new Res().with("IkeVersion", "ikev1").with("IkeMode", "main").with("IkeEncAlg", "aes")
                .with("IkeAuthAlg", "sha1").with("IkePfs", "group2").with("IkeLifetime", 86400L)
                .with("LocalId", gateway.s("InternetIp")).with("RemoteId", customer.s("IpAddress")).with("Psk", psk);
        Res ipsec = new Res().with("IpsecEncAlg", "aes").with("IpsecAuthAlg", "sha1").with("IpsecPfs", "group2")
                .with("IpsecLifetime", 86400L);
        config(c, "IkeConfig", ike);
        config(c, "IpsecConfig", ipsec);
        // Status is set once and never changes here, since no tunnel is ever negotiated; on Aliyun
        // it moves on from ike_sa_not_established as the peers bring the IKE and IPsec SAs up.
        Res v = new Res().with("VpnConnectionId", id).with("Name", c.str("Name", id)).with("Description", "")
                .with("VpnGatewayId", gateway.s("VpnGatewayId")).with("CustomerGatewayId", customer.s("CustomerGatewayId"))
                .with("LocalSubnet", local).with("RemoteSubnet", remote)
                .with("EffectImmediately", c.bool("EffectImmediately", false)).with("CreateTime", System.currentTimeMillis())
                .with("Status", "ike_sa_not_established").with("EnableDpd", true).with("EnableNatTraversal", true)
                .with("IkeConfig", ike).with("IpsecConfig", ipsec).with("_RegionId", region);
        st.vpnConnections.add(v);
        return new Res().with("VpnConnectionId", id).with("Name", v.s("Name")).with("CreateTime", v.get("CreateTime"));
    }

    /** Merges the call's JSON IkeConfig or IpsecConfig into the settings, checking each value. */
    private static void config(Call c, String param, Res into) {
        String text = c.str(param);
        if (text == null) {
            return;
        }
        JsonObject o;
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonNull()) {
                return;
            }
            o = e.getAsJsonObject();
        } catch (RuntimeException e) {
            throw RpcError.bad("Invalid" + param + ".Malformed", "The parameter " + param + " is not a JSON object.");
        }
        for (String k : o.keySet()) {
            if (!into.containsKey(k) || o.get(k).isJsonNull()) {
                continue;
            }
            String v = o.get(k).getAsString();
            String allowed = switch (k) {
                case "IkeVersion" -> "ikev1|ikev2";
                case "IkeMode" -> "main|aggressive";
                case "IkeEncAlg", "IpsecEncAlg" -> "aes|aes192|aes256|des|3des";
                case "IkeAuthAlg", "IpsecAuthAlg" -> "md5|sha1|sha256|sha384|sha512";
                case "IkePfs" -> "group1|group2|group5|group14";
                case "IpsecPfs" -> "disabled|group1|group2|group5|group14";
                case "IkeLifetime", "IpsecLifetime" -> "\\d{1,5}";
                default -> ".*";
            };
            if (!v.matches(allowed) || (k.endsWith("Lifetime") && Long.parseLong(v) > 86400)) {
                throw RpcError.bad("Invalid" + param + "." + k, "The value " + v + " of " + param + "." + k + " is not valid.");
            }
            into.put(k, k.endsWith("Lifetime") ? (Object) Long.parseLong(v) : v);
        }
    }

    /** The configuration for the customer's side: there Local is the customer gateway, Remote the VPN gateway. */
    private static Res download(Call c) {
        Res v = connection(c);
        Res customer = CloudState.find(c.st.customerGateways, null, "CustomerGatewayId", v.s("CustomerGatewayId"));
        Res gateway = CloudState.find(c.st.vpnGateways, null, "VpnGatewayId", v.s("VpnGatewayId"));
        Res ike = new Res();
        ike.putAll(v.res("IkeConfig"));
        ike.with("LocalId", v.res("IkeConfig").s("RemoteId")).with("RemoteId", v.res("IkeConfig").s("LocalId"));
        return new Res().with("VpnConnectionConfig", new Res()
                .with("Local", customer == null ? "" : customer.s("IpAddress"))
                .with("Remote", gateway == null ? "" : gateway.s("InternetIp"))
                .with("LocalSubnet", v.s("RemoteSubnet")).with("RemoteSubnet", v.s("LocalSubnet"))
                .with("IkeConfig", ike).with("IpsecConfig", v.res("IpsecConfig")));
    }
}
