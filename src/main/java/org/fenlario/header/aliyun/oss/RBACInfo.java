/*
 * Declares access rules for the OSS APIs. permissions registers every API class under the package
 * and its subpackages (the ** pattern) as a permission named "aliyun-oss", and roles builds a role
 * with a fixed uuid that takes that permission by the same name, so the two names must stay equal.
 * The other two hooks add nothing.
 */
package org.fenlario.header.aliyun.oss;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        permissionBuilder().normalAPIs("org.fenlario.header.aliyun.oss.**").name("aliyun-oss").build();
    }

    @Override
    public void contributeToRoles() {
    }

    @Override
    public void roles() {
        roleBuilder().name("aliyun-oss").permissionsByName("aliyun-oss").uuid("eba0ca612f674f7ebd8fbffea7ca0f0c").build();
    }

    @Override
    public void globalReadableResources() {
    }
}
