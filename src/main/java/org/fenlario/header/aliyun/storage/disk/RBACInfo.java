/*
 * Registers an aliyun-disk permission covering every API class in this package and its
 * subpackages, plus a role of the same name that grants it.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder()
                .normalAPIs("org.fenlario.header.aliyun.storage.disk.**")
                .name("aliyun-disk")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {
        // permissionsByName must match the permission name above; the uuid is a fixed literal
        // rather than a generated one.
        roleBuilder()
                .name("aliyun-disk")
                .permissionsByName("aliyun-disk")
                .uuid("92a926dd59bc4600898b96fda6e34e4b")
                .build();
    }

    @Override
    public void globalReadableResources() {

    }
}
