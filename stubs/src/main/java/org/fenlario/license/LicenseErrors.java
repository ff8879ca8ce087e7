// Stand-in for the management server the plug-in runs in: licence error codes.
package org.fenlario.license;

public enum LicenseErrors {
    LICENSE_NOT_PERMITTED
}
