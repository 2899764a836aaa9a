/*
 * Singleton Callable that returns the application's cache directory File, fetched from the shared
 * application Context on each call.
 */
package app.callback;

import android.content.Context;

import java.util.concurrent.Callable;

// 提供缓存目录 单例
public final class CacheDirProvider implements Callable {
  public static final CacheDirProvider INSTANCE = new CacheDirProvider();

  @Override
  public final Object call() {
    Context context = AppContext.applicationContext;
    return context.getCacheDir();
  }
}
