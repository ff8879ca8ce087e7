/*
 * Tags the hybrid package with its API category and product name.
 */
package org.fenlario.hybrid;

import org.fenlario.header.PackageAPIInfo;

@PackageAPIInfo(
        APICategoryName = "hybrid-cloud",
        productName = "hybrid"
)
public class PackageInfo {
}
