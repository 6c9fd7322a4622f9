/*
 * The image engine handed to the Matisse picker. The picker stand-in draws its own thumbnails and
 * its ImageEngine asks for no loading methods, so this engine only marks the choice of Glide.
 */
package com.mireza.app.utils;

import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {
}
