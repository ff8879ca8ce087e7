// Stand-in for the management server the plug-in runs in: builds the primary storages of one type.
package org.fenlario.storage.primary;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;

public interface PrimaryStorageFactory {
    String getPrimaryStorageType();

    CephPrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo);
}
