// Stand-in for the com.kevin.crop image-crop library, which no registry serves: closes a stream after a crop.
package com.kevin.crop.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
