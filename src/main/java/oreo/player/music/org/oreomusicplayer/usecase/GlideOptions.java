/*
 * Narrows the return type of three RequestOptions methods to GlideOptions, so calls can keep
 * chaining on the subtype; each override only casts the superclass result.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose option methods return GlideOptions, as GlideRequest chains them.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int arg0) {
        // The cast holds because the superclass returns this object or a clone of it, and either
        // one keeps the GlideOptions class.
        return (GlideOptions) super.placeholder(arg0);
    }

    @Override
    @CheckResult
    public final GlideOptions error(@DrawableRes int arg0) {
        return (GlideOptions) super.error(arg0);
    }

    @Override
    @CheckResult
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }
}
