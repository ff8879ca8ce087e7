// Stand-in for the management server the plug-in runs in: the kinds of licence.
package org.fenlario.license;

public enum LicenseType {
    Free,
    Trial,
    Paid,
    Hybrid
}
