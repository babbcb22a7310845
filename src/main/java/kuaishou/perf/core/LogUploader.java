/*
 * Uploads a file under a category and type, emitting whether it succeeded.
 */
package kuaishou.perf.core;

import io.reactivex.Observable;

import java.io.File;

public interface LogUploader {

  Observable<Boolean> upload(File file, String category, String type);

  Observable<Boolean> uploadWithRetry(File file, String category, String type);
}
