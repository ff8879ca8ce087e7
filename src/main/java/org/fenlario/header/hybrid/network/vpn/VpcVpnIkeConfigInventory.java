/*
 * Builds read-only views of IKE configuration rows: valueOf copies each VpcVpnIkeConfigVO field
 * into a fresh inventory, and the collection overload repeats that for every element. Apart from
 * getUuid, only setters are declared, and valueOf is what calls them.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * mappingVOClass ties this view to VpcVpnIkeConfigVO, and every field here matches a getter on
 * that entity.
 */
@Inventory(mappingVOClass = VpcVpnIkeConfigVO.class)
@PythonClassInventory
public class VpcVpnIkeConfigInventory {
    private String uuid;
    private String accountName;
    private String name;
    /**
     * Filled from vo.getPsk() unchanged, so the inventory carries exactly what the row stores in
     * psk.
     */
    private String psk;
    private String version;
    private String mode;
    private String encodeAlgorithm;
    private String authAlgorithm;
    private String pfs;
    /**
     * An Integer, so a row with no lifetime gives null here rather than zero.
     */
    private Integer lifetime;
    private String localIp;
    private String remoteIp;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies fifteen fields one by one with no conversion, so String, Integer and Timestamp values
     * are the VO's own references. A null vo throws NullPointerException on the first getter.
     */
    public static VpcVpnIkeConfigInventory valueOf(VpcVpnIkeConfigVO vo) {
        VpcVpnIkeConfigInventory inv = new VpcVpnIkeConfigInventory();
        inv.setUuid(vo.getUuid());
        inv.setAccountName(vo.getAccountName());
        inv.setName(vo.getName());
        inv.setPsk(vo.getPsk());
        inv.setVersion(vo.getVersion());
        inv.setMode(vo.getMode());
        inv.setEncodeAlgorithm(vo.getEncodeAlgorithm());
        inv.setAuthAlgorithm(vo.getAuthAlgorithm());
        inv.setPfs(vo.getPfs());
        inv.setLifetime(vo.getLifetime());
        inv.setLocalIp(vo.getLocalIp());
        inv.setRemoteIp(vo.getRemoteIp());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in the collection's iteration order. An empty collection yields an
     * empty list, a null one throws NullPointerException, and duplicates produce separate
     * inventories.
     */
    public static List<VpcVpnIkeConfigInventory> valueOf(Collection<VpcVpnIkeConfigVO> vos) {
        List<VpcVpnIkeConfigInventory> invs = new ArrayList<>();
        for (VpcVpnIkeConfigVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setEncodeAlgorithm(String encodeAlgorithm) {
        this.encodeAlgorithm = encodeAlgorithm;
    }

    public void setAuthAlgorithm(String authAlgorithm) {
        this.authAlgorithm = authAlgorithm;
    }

    public void setPfs(String pfs) {
        this.pfs = pfs;
    }

    public void setLifetime(Integer lifetime) {
        this.lifetime = lifetime;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
