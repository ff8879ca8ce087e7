/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package org.fenlario.header.aliyun.oss;

public class DeleteOssBucketInnerMsg {
}
