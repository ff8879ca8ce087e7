// Stand-in for the management server the plug-in runs in: the metamodel of CephPrimaryStorageMonVO.
package org.fenlario.storage.ceph.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.storage.ceph.CephMonAO_;

@StaticMetamodel(CephPrimaryStorageMonVO.class)
public class CephPrimaryStorageMonVO_ extends CephMonAO_ {
    public static volatile SingularAttribute<CephPrimaryStorageMonVO, String> primaryStorageUuid;
}
