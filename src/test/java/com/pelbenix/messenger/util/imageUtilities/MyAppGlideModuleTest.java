package com.pelbenix.messenger.util.imageUtilities;

import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Glide starts with the app's module, so image URLs are fetched over OkHttp, not HttpURLConnection. */
@RunWith(RobolectricTestRunner.class)
public class MyAppGlideModuleTest {

    @Test
    public void imageUrlsLoadThroughOkHttp() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        List<ModelLoader<GlideUrl, ?>> loaders =
                glide.getRegistry().getModelLoaders(new GlideUrl("http://localhost:8480/a.png"));
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
