/*
 * Ties the XSky type to the primary storage factory contract. getPrimaryStorageType names the type
 * from XSkyConstants, and getPrimaryStorage wraps each record in a new XSkyPrimaryStorageBase,
 * returned as the Ceph base class.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.ceph.primary.CephPrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStorageFactory;

/**
 * Builds the storage of every primary storage of type XSky.
 */
public class XSkyPrimaryStorageFactory implements PrimaryStorageFactory {
    @Override
    public String getPrimaryStorageType() {
        return XSkyConstants.XSKY_PRIMARY_STORAGE_TYPE;
    }

    @Override
    public CephPrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo) {
        return new XSkyPrimaryStorageBase(vo);
    }
}
