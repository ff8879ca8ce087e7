// Stand-in for the management server the plug-in runs in: system tags of one pattern, such as
// "publicIp::{publicIp}", whose {tokens} take values per resource.
package org.fenlario.tag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacadeImpl;
import org.fenlario.core.db.Q;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.tag.TagAO_;
import org.fenlario.header.tag.TagType;

public class PatternedSystemTag {
    private static final Pattern TOKEN = Pattern.compile("\\{([^}]+)}");

    private final String format;
    private final Class resourceClass;
    private final List<String> tokens = new ArrayList<>();
    private final Pattern pattern;

    public PatternedSystemTag(String format, Class resourceClass) {
        this.format = format;
        this.resourceClass = resourceClass;
        Matcher m = TOKEN.matcher(format);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(format.substring(last, m.start()))).append("(.+)");
            tokens.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(format.substring(last)));
        pattern = Pattern.compile(regex.toString());
    }

    private List<SystemTagVO> tags(String resourceUuid) {
        List<SystemTagVO> ret = new ArrayList<>();
        for (SystemTagVO vo : Q.New(SystemTagVO.class).eq(TagAO_.resourceUuid, resourceUuid).list()) {
            if (pattern.matcher(vo.getTag()).matches()) {
                ret.add(vo);
            }
        }
        return ret;
    }

    public boolean hasTag(String resourceUuid) {
        return !tags(resourceUuid).isEmpty();
    }

    public String getTag(String resourceUuid) {
        List<SystemTagVO> ret = tags(resourceUuid);
        return ret.isEmpty() ? null : ret.get(0).getTag();
    }

    public String getTokenByResourceUuid(String resourceUuid, Class resourceClass, String token) {
        String tag = getTag(resourceUuid);
        if (tag == null) {
            return null;
        }
        Matcher m = pattern.matcher(tag);
        m.matches();
        return m.group(tokens.indexOf(token) + 1);
    }

    public String instantiateTag(Map tokenValues) {
        String tag = format;
        for (String token : tokens) {
            tag = tag.replace("{" + token + "}", String.valueOf(tokenValues.get(token)));
        }
        return tag;
    }

    public void delete(String resourceUuid) {
        tags(resourceUuid).forEach(vo -> DatabaseFacadeImpl.get().remove(vo));
    }

    /**
     * Replaces the resource's tag of this pattern by the given one.
     */
    public void update(String resourceUuid, String tag) {
        delete(resourceUuid);
        create(resourceUuid, tag, false);
    }

    public SystemTagCreator newSystemTagCreator(String resourceUuid) {
        return new SystemTagCreator(this, resourceUuid);
    }

    void create(String resourceUuid, String tag, boolean inherent) {
        SystemTagVO vo = new SystemTagVO();
        vo.setUuid(Platform.getUuid());
        vo.setResourceUuid(resourceUuid);
        vo.setResourceType(resourceClass.getSimpleName());
        vo.setTag(tag);
        vo.setType(TagType.System);
        vo.setInherent(inherent);
        DatabaseFacadeImpl.get().persistAndRefresh(vo);
    }
}
