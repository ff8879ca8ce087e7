/*
 * Storage type names, both the same string, exported to Python through @PythonClass.
 */
package org.fenlario.storage.primary.xsky;

import org.fenlario.header.configuration.PythonClass;

@PythonClass
public interface XSkyConstants {

    @PythonClass
    String XSKY_BACKUP_STORAGE_TYPE = "XSky";
    @PythonClass
    String XSKY_PRIMARY_STORAGE_TYPE = "XSky";
}
