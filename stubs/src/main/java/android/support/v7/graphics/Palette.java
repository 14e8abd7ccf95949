/*
 * Stands in for android.support.v7.graphics.Palette (palette-v7), which no repository serves.
 * Only what the app calls: Palette.from(Bitmap).generate(listener) and the vibrant / muted colour
 * getters. The colours come from the bitmap: its pixels are grouped into coarse colour buckets
 * and, for each target, the bucket that best fits the target's lightness and saturation wins.
 */
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Palette {

    public interface PaletteAsyncListener {
        void onGenerated(@NonNull Palette palette);
    }

    public static Builder from(@NonNull Bitmap bitmap) {
        return new Builder(bitmap);
    }

    private static final int TARGET_LIGHT_VIBRANT = 0;
    private static final int TARGET_VIBRANT = 1;
    private static final int TARGET_LIGHT_MUTED = 2;
    private static final int TARGET_MUTED = 3;

    // {min, target, max} lightness and saturation for each target, in the order above.
    private static final float[][] LIGHTNESS = {
            {0.55f, 0.74f, 1f}, {0.3f, 0.5f, 0.7f}, {0.55f, 0.74f, 1f}, {0.3f, 0.5f, 0.7f}};
    private static final float[][] SATURATION = {
            {0.35f, 1f, 1f}, {0.35f, 1f, 1f}, {0f, 0.3f, 0.4f}, {0f, 0.3f, 0.4f}};
    private static final float WEIGHT_SATURATION = 0.24f;
    private static final float WEIGHT_LIGHTNESS = 0.52f;
    private static final float WEIGHT_POPULATION = 0.24f;
    private static final int MAX_AREA = 112 * 112;

    private final Integer[] colors = new Integer[4];

    private Palette(List<Swatch> swatches) {
        int maxPopulation = 0;
        for (Swatch swatch : swatches) {
            maxPopulation = Math.max(maxPopulation, swatch.population);
        }
        List<Swatch> used = new ArrayList<>();
        for (int target = 0; target < colors.length; target++) {
            Swatch best = null;
            float bestScore = -1f;
            for (Swatch swatch : swatches) {
                float s = swatch.hsl[1];
                float l = swatch.hsl[2];
                if (used.contains(swatch)
                        || s < SATURATION[target][0] || s > SATURATION[target][2]
                        || l < LIGHTNESS[target][0] || l > LIGHTNESS[target][2]) {
                    continue;
                }
                float score = WEIGHT_SATURATION * (1f - Math.abs(s - SATURATION[target][1]))
                        + WEIGHT_LIGHTNESS * (1f - Math.abs(l - LIGHTNESS[target][1]))
                        + WEIGHT_POPULATION * (swatch.population / (float) maxPopulation);
                if (score > bestScore) {
                    bestScore = score;
                    best = swatch;
                }
            }
            if (best != null) {
                used.add(best);
                colors[target] = best.rgb;
            }
        }
    }

    public int getLightVibrantColor(int defaultColor) {
        return colorOr(TARGET_LIGHT_VIBRANT, defaultColor);
    }

    public int getVibrantColor(int defaultColor) {
        return colorOr(TARGET_VIBRANT, defaultColor);
    }

    public int getLightMutedColor(int defaultColor) {
        return colorOr(TARGET_LIGHT_MUTED, defaultColor);
    }

    public int getMutedColor(int defaultColor) {
        return colorOr(TARGET_MUTED, defaultColor);
    }

    private int colorOr(int target, int defaultColor) {
        return colors[target] != null ? colors[target] : defaultColor;
    }

    private static final class Swatch {
        final int rgb;
        final int population;
        final float[] hsl;

        Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            this.hsl = rgbToHsl(rgb);
        }
    }

    private static float[] rgbToHsl(int rgb) {
        float r = Color.red(rgb) / 255f;
        float g = Color.green(rgb) / 255f;
        float b = Color.blue(rgb) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;
        if (max != min) {
            float d = max - min;
            s = d / (1f - Math.abs(2f * l - 1f));
            if (max == r) {
                h = ((g - b) / d) % 6f;
            } else if (max == g) {
                h = (b - r) / d + 2f;
            } else {
                h = (r - g) / d + 4f;
            }
            h = (h * 60f + 360f) % 360f;
        }
        return new float[]{h, Math.min(1f, s), l};
    }

    public static final class Builder {
        private final Bitmap bitmap;

        private Builder(@NonNull Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            this.bitmap = bitmap;
        }

        /**
         * Works out the palette on a background thread; the listener is told on the main thread.
         */
        public AsyncTask<Bitmap, Void, Palette> generate(@NonNull final PaletteAsyncListener listener) {
            return new AsyncTask<Bitmap, Void, Palette>() {
                @Override
                protected Palette doInBackground(Bitmap... params) {
                    return compute();
                }

                @Override
                protected void onPostExecute(Palette palette) {
                    listener.onGenerated(palette);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
        }

        /**
         * Pixels (the bitmap scaled down to about 112x112 first) are counted in buckets of 5 bits
         * per channel; each bucket's swatch is the mean colour of its pixels.
         */
        private Palette compute() {
            Bitmap scaled = bitmap;
            int area = bitmap.getWidth() * bitmap.getHeight();
            if (area > MAX_AREA) {
                double scale = Math.sqrt(MAX_AREA / (double) area);
                scaled = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, (int) Math.ceil(bitmap.getWidth() * scale)),
                        Math.max(1, (int) Math.ceil(bitmap.getHeight() * scale)), false);
            }
            int[] pixels = new int[scaled.getWidth() * scaled.getHeight()];
            scaled.getPixels(pixels, 0, scaled.getWidth(), 0, 0, scaled.getWidth(), scaled.getHeight());

            Map<Integer, long[]> buckets = new HashMap<>();
            for (int pixel : pixels) {
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
                long[] sum = buckets.get(key);
                if (sum == null) {
                    sum = new long[4];
                    buckets.put(key, sum);
                }
                sum[0] += r;
                sum[1] += g;
                sum[2] += b;
                sum[3]++;
            }
            // Unlike the support library, which merges colours by median cut into at most 16
            // swatches and drops near-black and near-white colours through its default filter,
            // this stub turns every 5-bit bucket into a swatch and filters nothing. A pure white
            // bucket (saturation 0, lightness 1) can therefore win the light muted target here,
            // which the library would not allow.
            List<Swatch> swatches = new ArrayList<>();
            for (long[] sum : buckets.values()) {
                int count = (int) sum[3];
                swatches.add(new Swatch(Color.rgb((int) (sum[0] / count), (int) (sum[1] / count),
                        (int) (sum[2] / count)), count));
            }
            return new Palette(swatches);
        }
    }
}
