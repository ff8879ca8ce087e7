// Stand-in for the management server the plug-in runs in: folders under its home folder, which the system
// property host.home names (by default host-home under the user's home).
package org.fenlario.utils.path;

import java.io.File;

public class PathUtil {
    public static String getFolderUnderZStackHomeFolder(String folder) {
        File dir = new File(System.getProperty("host.home", System.getProperty("user.home") + "/host-home"), folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
