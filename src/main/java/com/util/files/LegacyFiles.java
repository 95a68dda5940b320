/*
 * Resolves a name against the app's data folder root rather than its files folder.
 */
package com.util.files;

import android.content.Context;

import java.io.File;

/**
 * Where older versions kept the app's named files: the root of the app's data folder.
 */
public final class LegacyFiles {

    public static File getFile(String name, Context context) {
        return new File(context.getApplicationInfo().dataDir, name);
    }
}
