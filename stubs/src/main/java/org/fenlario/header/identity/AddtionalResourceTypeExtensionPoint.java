// Stand-in for the management server the plug-in runs in: resource types a plug-in adds to the account system.
package org.fenlario.header.identity;

import java.util.List;

public interface AddtionalResourceTypeExtensionPoint {
    List<String> getAddtionalResourceType();
}
