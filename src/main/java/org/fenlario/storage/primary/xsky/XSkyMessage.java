/*
 * Marks messages that carry an XSky access token, read through getAccessToken.
 */
package org.fenlario.storage.primary.xsky;

public interface XSkyMessage {
    String getAccessToken();
}
