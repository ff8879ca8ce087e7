// Stand-in for the management server the plug-in runs in: a mon of a Ceph primary storage.
package org.fenlario.storage.ceph.primary;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.storage.ceph.CephMonAO;

@Entity
public class CephPrimaryStorageMonVO extends CephMonAO {
    @Column
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
