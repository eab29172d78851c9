/*
 * Extends FileProvider so that creating the provider also initializes Utils with its context.
 */
package com.renbebex.csgs;

import androidx.core.content.FileProvider;

import com.renbebex.architecture.utils.Utils;

public final class UtilCodeProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        Utils.init(getContext());
        return true;
    }
}
