/*
 * Declares access control for the aliyun ECS APIs. permissions() registers a permission named
 * "aliyun-ecs", and roles() builds a role that points back to that permission by the same name.
 * The two other hooks contribute nothing.
 */
package org.fenlario.header.aliyun.ecs;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void permissions() {
        // APISyncEcsInstanceFromRemoteMsg is admin-only. The rest of the ECS package is matched by
        // the "**" pattern as normal APIs.
        permissionBuilder()
                .adminOnlyAPIs(
                        APISyncEcsInstanceFromRemoteMsg.class
                )
                .normalAPIs(
                        "org.fenlario.header.aliyun.ecs.**"
                )
                .name("aliyun-ecs")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void roles() {
        roleBuilder()
                .name("aliyun-ecs")
                .permissionsByName(
                        "aliyun-ecs"
                )
                .uuid("c629c909952549be9757ad51a9ec13f7")
                .build();
    }

    @Override
    public void globalReadableResources() {

    }
}
