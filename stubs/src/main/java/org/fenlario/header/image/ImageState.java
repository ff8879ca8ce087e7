// Stand-in for the management server the plug-in runs in: whether an image may be used.
package org.fenlario.header.image;

public enum ImageState {
    Enabled,
    Disabled
}
