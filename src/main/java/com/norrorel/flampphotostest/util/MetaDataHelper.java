package com.norrorel.flampphotostest.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.annimon.stream.Optional;

/**
 * Class which makes it easier to extract data from manifest
 */

public class MetaDataHelper {

    /**
     * Returns empty when the key is missing, its value is not a string, or the package lookup
     * fails.
     */
    public static Optional<String> getString(String key, Context context) {
        context = context.getApplicationContext();
        Optional<String> data;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            // metaData is null when the manifest declares no meta-data
            data = Optional.ofNullable(bundle == null ? null : bundle.getString(key));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is reported the same way as a missing key.
            data = Optional.empty();
        }

        return data;
    }
}
