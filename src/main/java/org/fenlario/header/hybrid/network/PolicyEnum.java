/*
 * The constant names are lowercase so they match the policy strings as written.
 */
package org.fenlario.header.hybrid.network;

/**
 * The policies of a security group rule, named as Aliyun writes them.
 */
public enum PolicyEnum {
    accept,
    drop
}
