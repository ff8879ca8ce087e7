// Stand-in for the management server the plug-in runs in: the kinds of tag (the plug-in spells the
// system kind two ways).
package org.fenlario.header.tag;

public enum TagType {
    SYSTEM,
    System,
    User
}
