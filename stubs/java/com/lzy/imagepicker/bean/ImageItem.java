// Stand-in for ImagePicker (com.lzy.imagepicker): a working minimal replacement, called members only.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked picture, as the picker hands it back in a result intent.
 */
public class ImageItem implements Serializable {

    private String name;
    private String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
