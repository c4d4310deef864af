package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;
import java.lang.invoke.LambdaForm$Hidden;

/**
 * Maps a File to its children; for a non-directory or on an I/O error listFiles gives null, which
 * RxJava rejects.
 */
final class FileListFilesFunction implements Function {
    private static final FileListFilesFunction INSTANCE = new FileListFilesFunction();

    private FileListFilesFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object apply(Object obj) {
        return ((File) obj).listFiles();
    }
}
