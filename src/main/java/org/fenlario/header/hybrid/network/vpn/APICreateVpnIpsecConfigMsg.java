/*
 * Describes the create request for a VPN IPsec configuration. It is sent as a POST to
 * /hybrid/vpn-connection/ipsec, with fields under "params", and answered with
 * APICreateVpnIpsecConfigEvent. The fields are a subset of the IKE request: there is no psk,
 * version, mode or endpoint addresses.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(path = "/hybrid/vpn-connection/ipsec",
             method = HttpMethod.POST,
             parameterName = "params",
             responseClass = APICreateVpnIpsecConfigEvent.class)
public class APICreateVpnIpsecConfigMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * name is the only field without required = false. It must be non-empty and no longer than 64
     * characters.
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String name;
    /**
     * pfs, encAlg and authAlg each fall back to their initializer ("group14", "3des", "sha1") when
     * the caller never sets them. Each is still checked against its list of validValues.
     */
    @APIParam(validValues = {"disabled", "group1", "group2", "group5", "group14", "group24"},
            required = false)
    private String pfs = "group14";

    @APIParam(validValues = {"3des", "aes-128",
            "aes-192", "aes-256",
            "des"},
              required = false)
    private String encAlg = "3des";

    @APIParam(validValues = {"md5", "sha1"},
            required = false)
    private String authAlg = "sha1";

    /**
     * Lifetime is accepted within 60 to 86400 and defaults to the upper bound, 86400.
     */
    @APIParam(required = false, numberRange = {60, 86400})
    private Integer lifetime = 86400;

    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPfs() {
        return pfs;
    }

    public void setPfs(String pfs) {
        this.pfs = pfs;
    }

    public String getEncAlg() {
        return encAlg;
    }

    public void setEncAlg(String encAlg) {
        this.encAlg = encAlg;
    }

    public String getAuthAlg() {
        return authAlg;
    }

    public void setAuthAlg(String authAlg) {
        this.authAlg = authAlg;
    }

    public Integer getLifetime() {
        return lifetime;
    }

    public void setLifetime(Integer lifetime) {
        this.lifetime = lifetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns a sample message. Lifetime is set to 60, the lowest value in its range, and authAlg
     * is set to "md5" in place of the default.
     */
    public static APICreateVpnIpsecConfigMsg __example__() {
        APICreateVpnIpsecConfigMsg msg = new APICreateVpnIpsecConfigMsg();

        msg.setName("vpn-ike-conf");
        msg.setPfs("disabled");
        msg.setEncAlg("3des");
        msg.setAuthAlg("md5");
        msg.setLifetime(60);

        msg.setDescription("description");
        return msg;
    }
}
