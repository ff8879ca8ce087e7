/*
 * Declares a patterned system tag for ImageVO with one placeholder key.
 */
package org.fenlario.aliyun.image;

import org.fenlario.header.image.ImageVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class EcsImageSystemTags {
    /**
     * The key is a constant String, so it is inlined even though declared below, giving the
     * pattern "imageImporting::{dcUuid}".
     */
    public static PatternedSystemTag IMAGE_IMPORTING = new PatternedSystemTag(String.format("imageImporting::{%s}",EcsImageSystemTags.IMAGE_IMPORTING_TARGET_DATACENTER), ImageVO.class);
    public static final String IMAGE_IMPORTING_TARGET_DATACENTER = "dcUuid";


}
