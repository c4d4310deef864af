/*
 * Shared, stateless RxJava function returning a directory's entries through File.listFiles, which
 * yields null for a non-directory or an unreadable path.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileListFunction implements Function<File, File[]> {
    private static final FileListFunction INSTANCE = new FileListFunction();

    private FileListFunction() {
    }

    public static Function<File, File[]> getInstance() {
        return INSTANCE;
    }

    @Override
    public File[] apply(File file) {
        return file.listFiles();
    }
}
