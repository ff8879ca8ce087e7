// Stand-in for the management server the plug-in runs in: kinds of virtual-router route entry.
package org.fenlario.vrouterRoute;

public enum VRouterRouteEntryType {
    UserStatic,
    UserBlackHole,
    DirectConnect,
    Dynamic
}
