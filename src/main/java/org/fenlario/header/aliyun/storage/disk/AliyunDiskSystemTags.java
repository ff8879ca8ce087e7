/*
 * Declares the system tags that can be attached to Aliyun disk records: five fixed-text flags and
 * one pattern that carries lock reasons. Each tag is a PatternedSystemTag bound to AliyunDiskVO
 * and built once, when the class is initialized, from the token strings.
 */
package org.fenlario.header.aliyun.storage.disk;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class AliyunDiskSystemTags {
    public static String DELETED_WITH_INSTANCE = "deleteWithInstance";
    public static String DELETED_AUTO_SNAPSHOT = "deleteAutoSnapshot";
    public static String ENABLE_AUTO_SNAPSHOT = "enableAutoSnapshot";
    public static String PORTABLE = "portable";
    public static String OPERATION_LOCK_REASONS_TOKEN = "operationLockReasons";
    public static String INITIAL_DISK_TOKEN = "initialized";

    /**
     * Formatting with a bare %s leaves each token unchanged, so these tags' patterns are exactly
     * the strings above, for example deleteWithInstance.
     */
    public static PatternedSystemTag DISK_DELETE_WITH_INSTANCE = new PatternedSystemTag(String.format("%s", DELETED_WITH_INSTANCE), AliyunDiskVO.class);
    public static PatternedSystemTag DISK_AUTO_DELETED= new PatternedSystemTag(String.format("%s", DELETED_AUTO_SNAPSHOT), AliyunDiskVO.class);
    public static PatternedSystemTag DISK_AUTO_ENABLE = new PatternedSystemTag(String.format("%s",ENABLE_AUTO_SNAPSHOT ), AliyunDiskVO.class);
    public static PatternedSystemTag DISK_PORTABLE = new PatternedSystemTag(String.format("%s",PORTABLE ), AliyunDiskVO.class);
    /**
     * The braces mark operationLockReasons as a token, which gives the pattern
     * lockReasons::{operationLockReasons}.
     */
    public static PatternedSystemTag DISK_OPERATION_LOCK_REASONS = new PatternedSystemTag(String.format("lockReasons::{%s}", OPERATION_LOCK_REASONS_TOKEN), AliyunDiskVO.class);
    public static PatternedSystemTag INITIAL_DISK = new PatternedSystemTag(String.format("%s", INITIAL_DISK_TOKEN), AliyunDiskVO.class);
}
