// Stand-in for the management server the plug-in runs in: the foreign keys of its tables. The tables are made
// from the entities; a start first drops the keys that the last start made, so that the tables can be made
// anew, and then makes those that @ForeignKey declares, each with its delete action, but for the RESTRICT keys
// that the plug-in's cascades would break.
package org.fenlario.core.db;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.metamodel.EntityType;
import javax.sql.DataSource;

import org.fenlario.header.vo.ForeignKey;
import org.fenlario.utils.FieldUtils;

public class ForeignKeys {
    /**
     * The RESTRICT keys that would stop a job, since the plug-in's cascade removes the parent's row before the
     * child's: an instance's delete (its disks), a zone's (its instances and disks), a vSwitch's, VPC's or group's
     * (their instances), a data center's (its EIPs and border routers). They are not made.
     */
    private static final Set<String> LEFT_OUT = Set.of("AliyunDiskVO.ecsInstanceUuid", "AliyunDiskVO.identityZoneUuid",
            "EcsInstanceVO.identityZoneUuid", "EcsInstanceVO.ecsVSwitchUuid", "EcsInstanceVO.ecsSecurityGroupUuid",
            "HybridEipAddressVO.dataCenterUuid", "VirtualBorderRouterVO.dataCenterUuid");

    public ForeignKeys(DataSource dataSource) throws SQLException {
        try (Connection c = dataSource.getConnection(); Statement st = c.createStatement()) {
            List<String> drops = new ArrayList<>();
            try (ResultSet rs = st.executeQuery("select table_name, constraint_name from information_schema.table_constraints"
                    + " where constraint_schema = database() and constraint_type = 'FOREIGN KEY'")) {
                while (rs.next()) {
                    drops.add(String.format("alter table `%s` drop foreign key `%s`", rs.getString(1), rs.getString(2)));
                }
            }
            for (String drop : drops) {
                st.executeUpdate(drop);
            }
        }
    }

    /**
     * The tables are named after their entities and the columns after their fields.
     */
    static void make(EntityManager em) {
        for (EntityType<?> entity : em.getMetamodel().getEntities()) {
            for (Field f : FieldUtils.getAllFields(entity.getJavaType())) {
                ForeignKey fk = f.getAnnotation(ForeignKey.class);
                if (fk != null && !LEFT_OUT.contains(entity.getName() + "." + f.getName())) {
                    em.createNativeQuery(String.format("alter table `%s` add foreign key (`%s`) references `%s` (`%s`) on delete %s",
                            entity.getName(), f.getName(), fk.parentEntityClass().getSimpleName(), fk.parentKey(),
                            fk.onDeleteAction().name().replace('_', ' '))).executeUpdate();
                }
            }
        }
    }
}
