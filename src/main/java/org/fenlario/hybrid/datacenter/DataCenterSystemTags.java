/*
 * Defines the system tag accesskey::{accesskey} on DataCenterVO, which stores the access key a
 * data center was added with. The token name is used to read the key back.
 */
package org.fenlario.hybrid.datacenter;

import org.fenlario.header.datacenter.DataCenterVO;
import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class DataCenterSystemTags {
    public static String HYBRID_ACCOUNT_KEY_TOKEN = "accesskey";
    public static PatternedSystemTag HYBRID_ACCOUNT_KEY = new PatternedSystemTag(String.format("accesskey::{%s}",  HYBRID_ACCOUNT_KEY_TOKEN) , DataCenterVO.class);
}
