/*
 * Declares access control for the aliyun image APIs. permissions() builds a permission named
 * "aliyun-image" covering the package's APIs, and roles() builds a role that includes that
 * permission by its name.
 */
package org.fenlario.header.aliyun.image;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        // No admin-only APIs are listed, so every API matched by the "**" pattern is listed as
        // normal.
        permissionBuilder()
                .normalAPIs(
                        "org.fenlario.header.aliyun.image.**"
                )
                .name("aliyun-image")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {
        // The fixed uuid gives the role the same identity on every run.
        roleBuilder()
                .name("aliyun-image")
                .permissionsByName(
                        "aliyun-image"
                )
                .uuid("fabbb24d11994b13ab21e57d99fc7959")
                .build();
    }

    @Override
    public void globalReadableResources() {

    }
}
