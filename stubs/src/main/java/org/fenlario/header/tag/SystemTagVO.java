// Stand-in for the management server the plug-in runs in: a system tag on a resource.
package org.fenlario.header.tag;

import javax.persistence.Entity;

@Entity
public class SystemTagVO extends TagAO {
}
