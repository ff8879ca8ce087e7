// Stand-in for the management server the plug-in runs in: how a plug-in describes its permissions. The
// stand-in keeps no roles; the builders take the description and nothing reads it.
package org.fenlario.header.identity.rbac;

public interface RBACDescription {
    class PermissionBuilder {
        public PermissionBuilder name(String name) {
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(String... apis) {
            return this;
        }

        public PermissionBuilder adminOnlyAPIs(Class... apis) {
            return this;
        }

        public PermissionBuilder normalAPIs(String... apis) {
            return this;
        }

        public void build() {
        }
    }

    class RoleBuilder {
        public RoleBuilder name(String name) {
            return this;
        }

        public RoleBuilder uuid(String uuid) {
            return this;
        }

        public RoleBuilder permissionsByName(String... names) {
            return this;
        }

        public void build() {
        }
    }

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder();
    }

    default RoleBuilder roleBuilder() {
        return new RoleBuilder();
    }

    void permissions();

    void contributeToRoles();

    void roles();

    void globalReadableResources();
}
