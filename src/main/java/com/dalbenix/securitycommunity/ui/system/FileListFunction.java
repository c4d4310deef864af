package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Function;

import java.io.File;
import java.lang.invoke.LambdaForm$Hidden;

final class FileListFunction implements Function {
    private static final FileListFunction INSTANCE = new FileListFunction();

    private FileListFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public Object apply(Object obj) {
        // listFiles gives null for a non-directory or on an I/O error, and RxJava treats a null
        // result as an error.
        return ((File) obj).listFiles();
    }
}
