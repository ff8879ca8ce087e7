// Stand-in for the management server the plug-in runs in: makes one tag of a pattern on a resource.
package org.fenlario.tag;

import java.util.Map;

public class SystemTagCreator {
    public boolean inherent;
    /**
     * Whether an existing tag of the pattern on the resource is replaced.
     */
    public boolean recreate;

    private final PatternedSystemTag systemTag;
    private final String resourceUuid;
    private Map tokens;

    SystemTagCreator(PatternedSystemTag systemTag, String resourceUuid) {
        this.systemTag = systemTag;
        this.resourceUuid = resourceUuid;
    }

    public void setTagByTokens(Map tokens) {
        this.tokens = tokens;
    }

    public void create() {
        if (recreate) {
            systemTag.delete(resourceUuid);
        }
        systemTag.create(resourceUuid, systemTag.instantiateTag(tokens), inherent);
    }
}
