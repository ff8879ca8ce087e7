/*
 * Declares the RBAC rules for the hybrid backup API package. Every API under it is admin-only and
 * grouped as the permission hybrid-backup, with no roles, role contributions or global readable
 * resources.
 */
package org.fenlario.header.hybrid.backup;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void globalReadableResources() {

    }

    @Override
    public void roles() {
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void permissions() {
        permissionBuilder()
                .adminOnlyAPIs("org.fenlario.header.hybrid.backup.**")
                .name("hybrid-backup")
                .build();
    }
}
