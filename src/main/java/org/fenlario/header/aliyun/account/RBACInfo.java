/*
 * Declares access control for the aliyun account APIs. permissions() builds a permission named
 * "aliyun-account", and roles() builds a role that refers to that permission by the same string,
 * so the two names must stay equal. The other two hooks add nothing.
 */
package org.fenlario.header.aliyun.account;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        // APIAddAliyunKeySecretMsg is listed as admin-only. Every other API under the package "**"
        // pattern is listed as a normal API.
        permissionBuilder()
                .adminOnlyAPIs(
                        APIAddAliyunKeySecretMsg.class
                )
                .normalAPIs(
                        "org.fenlario.header.aliyun.account.**"
                )
                .name("aliyun-account")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {
        // The role has a fixed uuid, so the same role is described on every run.
        roleBuilder()
                .name("aliyun-account")
                .permissionsByName(
                        "aliyun-account"
                )
                .uuid("f22c28e4433a413c882cb1bc0b481aab")
                .build();
    }

    @Override
    public void globalReadableResources() {

    }
}
