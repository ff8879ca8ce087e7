// Stand-in for the management server the plug-in runs in: tags on resources, as plain strings.
package org.fenlario.tag;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.tag.TagType;

public class TagManager {
    @Autowired
    private DatabaseFacade dbf;

    public void createTag(String resourceUuid, TagType type, String resourceType, String tag) {
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(Platform.getUuid());
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceType);
        vo.setType(type);
        vo.setTag(tag);
        dbf.persistAndRefresh(vo);
    }

    public void deleteTag(String resourceUuid, TagType type, String resourceType, String tag) {
        SQL.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.type, type)
                .eq(TagAO_.resourceType, resourceType).eq(TagAO_.tag, tag).delete();
    }

    public void updateTag(String resourceUuid, TagType type, String resourceType, boolean inherent, String oldTag, String newTag) {
        deleteTag(resourceUuid, type, resourceType, oldTag);
        createTag(resourceUuid, type, resourceType, newTag);
    }

    public boolean hasSystemTag(String resourceUuid, String tag) {
        return Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).eq(TagAO_.tag, tag).isExists();
    }

    /**
     * The system tags the API call carried, now on the resource it made.
     */
    public void createTagsFromAPICreateMessage(APICreateMessage msg, String resourceUuid, String resourceType) {
        if (msg.getSystemTags() != null) {
            msg.getSystemTags().forEach(tag -> createTag(resourceUuid, TagType.System, resourceType, tag));
        }
    }
}
