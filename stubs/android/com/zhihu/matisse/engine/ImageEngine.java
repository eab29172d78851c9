// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): the image loader of Matisse's
// own gallery grid; the system picker that replaces that grid loads its own thumbnails.
package com.zhihu.matisse.engine;

/**
 * Empty here; Matisse's ImageEngine declares the methods that load thumbnails and images.
 */
public interface ImageEngine {
}
