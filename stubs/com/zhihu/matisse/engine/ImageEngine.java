/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse): the image loader an app hands to the
 * picker. The platform picker that the Matisse stand-in opens draws its own thumbnails, so the
 * engine needs no methods here.
 */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
