/*
 * Glide instantiates this adapter at start-up. The constructor creates one OreoGlideModule, and
 * the builder options, component registration and manifest-parsing flag are forwarded to that
 * instance unchanged. No module classes are excluded, and request managers come from
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Collections;
import java.util.Set;

import oreo.player.music.org.oreomusicplayer.usecase.OreoGlideModule;

/**
 * Found by Glide at start-up; hands every call to the app's module and makes GlideRequests the
 * request managers.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OreoGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new OreoGlideModule();
        // The discovery message is written only when the "Glide" log tag is enabled at debug
        // level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: oreo.player.music.org.oreomusicplayer.usecase.OreoGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class that Glide finds elsewhere is skipped.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // A new factory is returned on each call; it holds no state.
        return new GeneratedRequestManagerFactory();
    }
}
