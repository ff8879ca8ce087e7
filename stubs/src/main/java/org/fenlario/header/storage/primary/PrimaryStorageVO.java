// Stand-in for the management server the plug-in runs in: a primary storage.
package org.fenlario.header.storage.primary;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.vo.ResourceVO;

@Entity
public class PrimaryStorageVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String type;
    @Column
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
