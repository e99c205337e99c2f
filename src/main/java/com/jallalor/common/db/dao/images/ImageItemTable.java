package com.jallalor.common.db.dao.images;

/**
 * An image already offered to the user, stored in IMAGE_ITEM_TABLE.
 */
public class ImageItemTable {
    public Long id;
    public String name;
    public String path;
    public Long size;
    public int width;
    public int height;
    public String mimeType;
    public Long addTime;
}
