/*
 * Declares RBAC rules that open every API in the hybrid EIP package to normal accounts through one
 * permission and one role that grants it.
 */
package org.fenlario.header.hybrid.network.eip;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void globalReadableResources() {

    }

    @Override
    public void roles() {
        // The role finds its permission by name, so this string must stay equal to the name set in
        // permissions().
        roleBuilder()
                .name("hybrid-network-eip")
                .permissionsByName("hybrid-network-eip")
                .uuid("c694b683f9904c03aab18ca7136448e9")
                .build();
    }

    @Override
    public void contributeToRoles() {

    }

    @Override
    public void permissions() {
        // normalAPIs marks the matched APIs as usable by non-admin accounts, unlike adminOnlyAPIs.
        permissionBuilder()
                .normalAPIs("org.fenlario.header.hybrid.network.eip.**")
                .name("hybrid-network-eip")
                .build();
    }
}
