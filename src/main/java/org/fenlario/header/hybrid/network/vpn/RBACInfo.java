/*
 * Declares RBAC rules that open every API in the hybrid VPN package to normal accounts through one
 * permission and one role that grants it.
 */
package org.fenlario.header.hybrid.network.vpn;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void globalReadableResources() {

    }

    @Override
    public void roles() {
        // The role finds its permission by name, so this string must match the name given in
        // permissions().
        roleBuilder()
                .name("hybrid-network-vpn")
                .permissionsByName("hybrid-network-vpn")
                .uuid("18209f3c140242b0b5347d024d435751")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void permissions() {
        permissionBuilder()
                .normalAPIs("org.fenlario.header.hybrid.network.vpn.**")
                .name("hybrid-network-vpn")
                .build();
    }
}
