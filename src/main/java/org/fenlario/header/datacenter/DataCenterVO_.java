/*
 * JPA static metamodel for DataCenterVO. It extends ResourceVO_, so the inherited attributes come
 * from there. The persistence provider fills these statics at startup.
 */
package org.fenlario.header.datacenter;

import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.hybrid.core.HybridType;

@StaticMetamodel(DataCenterVO.class)
public class DataCenterVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<DataCenterVO, String> deleted;
    public static volatile SingularAttribute<DataCenterVO, String> regionName;
    /**
     * Typed as HybridType, the enum also used in DataCenterFactory.getType.
     */
    public static volatile SingularAttribute<DataCenterVO, HybridType> dcType;
    public static volatile SingularAttribute<DataCenterVO, String> regionId;
    public static volatile SingularAttribute<DataCenterVO, String> description;
    public static volatile SingularAttribute<DataCenterVO, Timestamp> createDate;
    public static volatile SingularAttribute<DataCenterVO, Timestamp> lastOpDate;
}
