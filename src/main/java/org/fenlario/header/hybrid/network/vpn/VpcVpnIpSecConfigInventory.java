/*
 * Builds read-only views of IPsec configuration rows: valueOf copies ten fields from each
 * VpcVpnIpSecConfigVO into a fresh inventory, and the collection overload repeats that for every
 * element. Apart from getUuid, only setters are declared, and valueOf is what calls them.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * mappingVOClass ties this view to VpcVpnIpSecConfigVO, whose getters valueOf reads field by
 * field.
 */
@Inventory(mappingVOClass = VpcVpnIpSecConfigVO.class)
@PythonClassInventory
public class VpcVpnIpSecConfigInventory {
    private String uuid;
    private String accountName;
    private String name;
    private String encodeAlgorithm;
    private String authAlgorithm;
    private String pfs;
    /**
     * An Integer, so a null lifetime on the VO stays null here instead of becoming zero.
     */
    private Integer lifetime;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies with no conversion, so the values are the VO's own references; a null vo throws
     * NullPointerException on the first getter.
     */
    public static VpcVpnIpSecConfigInventory valueOf(VpcVpnIpSecConfigVO vo) {
        VpcVpnIpSecConfigInventory inv = new VpcVpnIpSecConfigInventory();
        inv.setUuid(vo.getUuid());
        inv.setAccountName(vo.getAccountName());
        inv.setName(vo.getName());
        inv.setEncodeAlgorithm(vo.getEncodeAlgorithm());
        inv.setAuthAlgorithm(vo.getAuthAlgorithm());
        inv.setPfs(vo.getPfs());
        inv.setLifetime(vo.getLifetime());
        inv.setDescription(vo.getDescription());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Returns a new ArrayList in iteration order, one inventory per element. Empty input gives an
     * empty list, and null input throws NullPointerException.
     */
    public static List<VpcVpnIpSecConfigInventory> valueOf(Collection<VpcVpnIpSecConfigVO> vos) {
        List<VpcVpnIpSecConfigInventory> invs = new ArrayList<>();
        for (VpcVpnIpSecConfigVO vo : vos) {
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
