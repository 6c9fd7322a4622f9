/*
 * Subclasses FileProvider unchanged, giving a separate provider class to register.
 */
package com.mireza.app.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
