/*
 * Adds placeholder, error and centerCrop to Glide's RequestBuilder; each sets the option on the
 * builder's request options and returns the same builder, so options and loads chain. When the
 * held options are not yet GlideOptions, they are first carried over into a new GlideOptions.
 */
package oreo.player.music.org.oreomusicplayer.usecase;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder whose option methods return GlideRequest, so options and loads can be chained in
 * any order.
 */
@SuppressWarnings({"unused", "deprecation"})
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * @see GlideOptions#placeholder(int)
     */
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int arg0) {
        // When the options already are a GlideOptions, the option is set on them and the result
        // stored back as the builder's options.
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(arg0);
        } else {
            // Otherwise a new GlideOptions takes over every option set so far through apply, so
            // switching type loses none of them, and only then gets the placeholder.
            this.requestOptions = new GlideOptions().apply(this.requestOptions).placeholder(arg0);
        }
        return this;
    }

    /**
     * @see GlideOptions#error(int)
     */
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int arg0) {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).error(arg0);
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).error(arg0);
        }
        return this;
    }

    /**
     * @see GlideOptions#centerCrop()
     */
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new GlideOptions().apply(this.requestOptions).centerCrop();
        }
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions arg0) {
        // Overridden only to narrow the return type; the cast holds because the superclass returns
        // the builder it was called on.
        return (GlideRequest<TranscodeType>) super.apply(arg0);
    }
}
