/*
 * Single shared, stateless RxJava function mapping a directory to its entries; File.listFiles
 * returns null when the input is not a directory or cannot be read.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;

final class FileListFilesFunction implements Function<File, File[]> {
    private static final FileListFilesFunction INSTANCE = new FileListFilesFunction();

    private FileListFilesFunction() {
    }

    public static Function<File, File[]> getInstance() {
        return INSTANCE;
    }

    @Override
    public File[] apply(File file) {
        return file.listFiles();
    }
}
