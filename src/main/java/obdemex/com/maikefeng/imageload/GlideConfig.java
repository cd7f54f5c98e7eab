package obdemex.com.maikefeng.imageload;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

import obdemex.com.maikefeng.MyApp;

/**
 * Glide's disk cache in sdkCashPath (SetAc shows its size). The path is Glide's own default
 * directory, so SetAc measures the right place whether or not this module is registered.
 */
public class GlideConfig implements GlideModule {

    public static String sdkCashPath = MyApp.getAppContext().getCacheDir().getPath()
            + File.separator + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new DiskLruCacheFactory(sdkCashPath, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
