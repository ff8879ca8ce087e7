/*
 * Persists one IKE configuration per row as a JPA entity extending ResourceVO. Each row holds the
 * account, name, psk, version, mode, algorithms, pfs, lifetime, local and remote IPs, description
 * and timestamps. VpcVpnIkeConfigInventory.valueOf reads every getter to build views. Unlike the
 * gateway and connection entities, it declares no equals override, so comparisons go to
 * ResourceVO.
 */
package org.fenlario.header.hybrid.network.vpn;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VpcVpnIkeConfigVO extends ResourceVO {
    @Column
    private String accountName;

    @Column
    private String name;

    /**
     * Stored as a plain string column; nothing in this class transforms it on the way in or out.
     */
    @Column
    private String psk;

    @Column
    private String version;

    @Column
    private String mode;

    @Column
    private String encodeAlgorithm;

    @Column
    private String authAlgorithm;

    @Column
    private String pfs;

    @Column
    private Integer lifetime;

    @Column
    private String localIp;

    @Column
    private String remoteIp;

    @Column
    private String description;

    /**
     * createDate and lastOpDate only have getters here; nothing in this class sets them.
     */
    @Column
    private Timestamp createDate;

    @Column
    private Timestamp lastOpDate;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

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

    public String getEncodeAlgorithm() {
        return encodeAlgorithm;
    }

    public void setEncodeAlgorithm(String encodeAlgorithm) {
        this.encodeAlgorithm = encodeAlgorithm;
    }

    public String getAuthAlgorithm() {
        return authAlgorithm;
    }

    public void setAuthAlgorithm(String authAlgorithm) {
        this.authAlgorithm = authAlgorithm;
    }

    public String getPfs() {
        return pfs;
    }

    public void setPfs(String pfs) {
        this.pfs = pfs;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    /**
     * Read by VpcVpnIkeConfigInventory.valueOf along with createDate.
     */
    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
