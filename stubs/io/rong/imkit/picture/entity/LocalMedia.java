/*
 * Stand-in for the RongCloud IM kit's picked media file: its path.
 */
package io.rong.imkit.picture.entity;

public class LocalMedia {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
