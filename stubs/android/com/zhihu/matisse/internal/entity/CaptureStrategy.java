// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a camera photo
// is written (public or app Pictures directory, optional sub-directory) and the FileProvider
// authority that shares it with the camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    /**
     * The only constructor here; Matisse also has one that takes no directory.
     */
    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
