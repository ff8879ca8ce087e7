// Stand-in for the management server the plug-in runs in: the metamodel of TagAO.
package org.fenlario.header.tag;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TagAO.class)
public class TagAO_ {
    public static volatile SingularAttribute<TagAO, String> uuid;
    public static volatile SingularAttribute<TagAO, String> resourceUuid;
    public static volatile SingularAttribute<TagAO, String> resourceType;
    public static volatile SingularAttribute<TagAO, String> tag;
    public static volatile SingularAttribute<TagAO, TagType> type;
}
