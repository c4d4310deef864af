/*
 * Single shared, stateless RxJava consumer that deletes each file it is given, so a stream of
 * files can be cleaned up without new objects.
 */
package com.dalbenix.securitycommunity.ui.system;

import io.reactivex.functions.Consumer;

import java.io.File;

final class FileDeleteConsumer implements Consumer<File> {
    private static final FileDeleteConsumer INSTANCE = new FileDeleteConsumer();

    private FileDeleteConsumer() {
    }

    public static Consumer<File> getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(File file) {
        file.delete();
    }
}
