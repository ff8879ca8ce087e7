/*
 * JPA static metamodel for AliyunSnapshotVO. It exposes two of its columns for type-checked
 * criteria queries, and the persistence provider fills the static fields when the persistence unit
 * starts.
 */
package org.fenlario.header.aliyun.storage.snapshot;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(AliyunSnapshotVO.class)
public class AliyunSnapshotVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<AliyunSnapshotVO, String> dataCenterUuid;
    public static volatile SingularAttribute<AliyunSnapshotVO, AliyunSnapshotUsage> aliyunSnapshotUsage;
}
