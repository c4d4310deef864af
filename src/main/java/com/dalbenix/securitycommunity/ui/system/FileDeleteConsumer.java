package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.invoke.LambdaForm$Hidden;

final class FileDeleteConsumer implements Consumer {
    private static final FileDeleteConsumer INSTANCE = new FileDeleteConsumer();

    private FileDeleteConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed, such as a non-empty
     * directory, stays.
     */
    @Override
    @LambdaForm$Hidden
    public void accept(Object obj) {
        ((File) obj).delete();
    }
}
