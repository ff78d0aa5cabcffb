/*
 * Subclasses the support library's FileProvider without adding behavior, under its own class name.
 */
package com.misalia.pgmath.framework;

import android.support.v4.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}
