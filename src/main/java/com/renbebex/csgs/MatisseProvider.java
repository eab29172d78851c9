/*
 * Subclasses FileProvider unchanged, giving a separate provider class to register.
 */
package com.renbebex.csgs;

import androidx.core.content.FileProvider;

public final class MatisseProvider extends FileProvider {
}
