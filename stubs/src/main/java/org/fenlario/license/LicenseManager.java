// Stand-in for the management server the plug-in runs in: its licence. The stand-in of a licence server
// always refuses: the licence is never of type Hybrid.
package org.fenlario.license;

public class LicenseManager {
    public LicenseType getLicenseType() {
        return LicenseType.Free;
    }
}
