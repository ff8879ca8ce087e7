/*
 * Declares every API in the identity zone package as admin-only through one unnamed permission,
 * with no roles or readable resources.
 */
package org.fenlario.header.identityzone;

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
                .adminOnlyAPIs("org.fenlario.header.identityzone.**")
                .build();
    }
}
