// Stand-in for the management server the plug-in runs in: what a Ceph mon row holds.
package org.fenlario.storage.ceph;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public abstract class CephMonAO extends ResourceVO {
    @Column
    private String hostname;
    @Column
    private String monAddr;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getMonAddr() {
        return monAddr;
    }

    public void setMonAddr(String monAddr) {
        this.monAddr = monAddr;
    }
}
