/*
 * Describes the create request for a VPN IKE configuration. It is sent as a POST to
 * /hybrid/vpn-connection/ike, with its fields under "params", and it is answered with
 * APICreateVpnIkeConfigEvent. Each field declares its own constraints through @APIParam. Fields
 * marked required = false have default values, so a caller only has to supply name, psk, localIp
 * and remoteIp.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.springframework.http.HttpMethod;
import org.fenlario.header.aliyun.network.AliyunNetworkMessage;
import org.fenlario.header.identity.Action;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

@Action(category = "vpc.vpn")
@RestRequest(path = "/hybrid/vpn-connection/ike",
             method = HttpMethod.POST,
             parameterName = "params",
             responseClass = APICreateVpnIkeConfigEvent.class)
public class APICreateVpnIkeConfigMsg extends APICreateMessage implements AliyunNetworkMessage {

    /**
     * name has no required = false flag, unlike the optional fields below. It must not be an empty
     * string and may hold at most 64 characters.
     */
    @APIParam(maxLength = 64, emptyString = false)
    private String name;
    /**
     * psk is capped at 32 characters, and emptyString = false rejects a blank value.
     */
    @APIParam(maxLength = 32, emptyString = false)
    private String psk;
    /**
     * If the caller leaves pfs unset, it stays "group14". A supplied value must be one of the
     * listed strings, where "disabled" counts as a valid choice.
     */
    @APIParam(validValues = {"disabled", "group1", "group2", "group5", "group14", "group24"},
            required = false)
    private String pfs = "group14";

    @APIParam(validValues = {"ikev1", "ikev2"}, required = false)
    private String version = "ikev1";

    @APIParam(validValues = {"main", "aggressive"}, required = false)
    private String mode = "main";

    /**
     * The default "3des" is itself one of the valid values, so a message that never sets encAlg
     * still passes the validValues check.
     */
    @APIParam(validValues = {"3des", "aes-128",
            "aes-192", "aes-256",
            "des"},
              required = false)
    private String encAlg = "3des";

    @APIParam(validValues = {"md5", "sha1"},
            required = false)
    private String authAlg = "sha1";

    /**
     * lifetime must fall within the numberRange of 60 to 86400. The default of 86400 sits at the
     * upper bound of that range.
     */
    @APIParam(required = false, numberRange = {60, 86400})
    private Integer lifetime = 86400;

    /**
     * localIp and remoteIp carry only the non-empty rule. No length limit or address format is
     * declared for them here.
     */
    @APIParam(emptyString = false)
    private String localIp;

    @APIParam(emptyString = false)
    private String remoteIp;

    @APIParam(required = false, maxLength = 1024)
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public String getPfs() {
        return pfs;
    }

    public void setPfs(String pfs) {
        this.pfs = pfs;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Builds a sample request with every field set explicitly. authAlg is set to "md5" instead of
     * its "sha1" default, and lifetime is set to 60, the lowest value its range allows.
     */
    public static APICreateVpnIkeConfigMsg __example__() {
        APICreateVpnIkeConfigMsg msg = new APICreateVpnIkeConfigMsg();

        msg.setName("vpn-ike-conf");
        msg.setPfs("disabled");
        msg.setPsk("");

        msg.setVersion("ikev1");
        msg.setMode("main");
        msg.setEncAlg("3des");
        msg.setAuthAlg("md5");
        msg.setLifetime(60);

        msg.setLocalIp("192.168.1.3");
        msg.setRemoteIp("10.12.3.2");

        msg.setDescription("description");
        return msg;
    }
}
