// Stand-in for the management server the plug-in runs in: the metamodel of CephMonAO.
package org.fenlario.storage.ceph;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(CephMonAO.class)
public class CephMonAO_ extends ResourceVO_ {
    public static volatile SingularAttribute<CephMonAO, String> monAddr;
}
