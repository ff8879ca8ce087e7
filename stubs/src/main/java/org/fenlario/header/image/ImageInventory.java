// Stand-in for the management server the plug-in runs in: an image as the API shows it.
package org.fenlario.header.image;

import java.io.Serializable;

public class ImageInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String platform;
    private String guestOsType;
    private String format;
    private Long size;

    public static ImageInventory valueOf(ImageVO vo) {
        ImageInventory inv = new ImageInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.platform = vo.getPlatform();
        inv.guestOsType = vo.getGuestOsType();
        inv.format = vo.getFormat();
        inv.size = vo.getSize();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPlatform() {
        return platform;
    }

    public String getGuestOsType() {
        return guestOsType;
    }

    public String getFormat() {
        return format;
    }

    public Long getSize() {
        return size;
    }
}
