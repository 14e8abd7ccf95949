/*
 * Stands in for the phone's launcher and its screen. Run it with
 *   mvn test -Dtest=Launcher -Dmusic=/path/to/a/folder/of/mp3s [-Dcontacts="Ann Lee,Bo Chan"]
 * It copies the folder's *.mp3 files onto the device's external storage (Music/), puts the named
 * contacts into the phone's contacts, resolves the
 * manifest's launcher activity through the PackageManager and starts it as a tap on the app icon
 * does, answers the storage permission dialog with "allow" as a user would, starts each activity
 * the app asks for, and runs the main looper until the screen stops changing. Then it prints the
 * texts on screen and saves a picture of the screen to target/launcher.png.
 *
 * Robolectric has no native graphics for this host, so the picture is drawn from the laid out
 * view tree: each shown view's background or image (colours and bitmaps; a frame for other
 * images), and each TextView's text in its colour, size and gravity, at the place the layout gave
 * it. Robolectric lays text out narrower than a font draws it, so texts are drawn over the rows
 * of their list and may run past their own views.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    /** How long the screen must stay the same to count as settled, and the most to wait. */
    private static final long SETTLED_MS = 2000;
    private static final long MAX_WAIT_MS = 60000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        copyMusic(System.getProperty("music"));
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        for (String name : System.getProperty("contacts", "").split(",")) {
            if (!name.trim().isEmpty()) {
                ContentValues contact = new ContentValues();
                contact.put(ContactsContract.Contacts.DISPLAY_NAME, name.trim());
                app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        if (info == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        System.out.println("launcher: starting " + info.activityInfo.name);

        Activity activity = runUntilSettled(app, launch);
        System.out.println("launcher: on screen: " + activity.getClass().getName());
        for (String text : textsOnScreen(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target", "launcher.png");
        saveScreenshot(activity.getWindow().getDecorView(), png);
        System.out.println("launcher: screenshot " + png.getAbsolutePath());
    }

    /** Puts the folder's mp3 files into Music/ on the device's external storage. */
    public static void copyMusic(String folder) throws Exception {
        if (folder == null || folder.isEmpty()) {
            return;
        }
        File[] files = new File(folder).listFiles((dir, name) -> name.toLowerCase().endsWith(".mp3"));
        if (files == null) {
            throw new IllegalArgumentException("no such folder: " + folder);
        }
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(music, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.out.println("launcher: copied " + files.length + " mp3 file(s) to " + music);
    }

    /**
     * Starts the intent's activity and follows the app: answers permission requests, starts the
     * activities the app asks for and lets finished ones go, until the top activity's screen has
     * not changed for SETTLED_MS.
     */
    public static Activity runUntilSettled(Application app, Intent launch) throws Exception {
        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(start(launch));
        String lastScreen = null;
        long sameSince = System.currentTimeMillis();
        long deadline = sameSince + MAX_WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            // Device time advances 100 ms each round, not with the wall clock, so timed work runs
            // faster or slower than on the phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity top = stack.get(stack.size() - 1).get();
            answerPermissionRequest(app, top);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only explicit intents are started; one without a component, which the phone would
            // resolve to an app, is dropped.
            if (next != null && next.getComponent() != null) {
                stack.add(start(next));
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    // The finished activity's result is never passed back to the one below through
                    // onActivityResult, as on the phone.
                    stack.remove(i).pause().stop().destroy();
                }
            }
            if (stack.isEmpty()) {
                throw new IllegalStateException("the app closed");
            }
            top = stack.get(stack.size() - 1).get();
            String screen = top.getClass().getName() + textsOnScreen(top.getWindow().getDecorView());
            if (!screen.equals(lastScreen)) {
                lastScreen = screen;
                sameSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - sameSince >= SETTLED_MS) {
                return top;
            }
            Thread.sleep(50);
        }
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** The user allows what the app asks for in the permission dialog. */
    private static void answerPermissionRequest(Application app, Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        System.out.println("launcher: allowed " + String.join(", ", request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The texts of the TextViews shown, in the order of the view tree. */
    public static List<String> textsOnScreen(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the laid out view tree into a PNG file of the screen's size. */
    public static void saveScreenshot(View root, File file) throws Exception {
        BufferedImage image = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        Rectangle screen = new Rectangle(0, 0, image.getWidth(), image.getHeight());
        List<Runnable> texts = new ArrayList<>();
        draw(g, root, screen, screen, texts);
        texts.forEach(Runnable::run);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /**
     * Draws a view and its children. Texts are drawn once their layer is drawn, over its rows, and
     * clipped to that layer rather than to their own views.
     */
    private static void draw(Graphics2D g, View view, Rectangle clip, Rectangle textArea, List<Runnable> texts) {
        // Only a fully transparent view is skipped; a partial alpha is drawn fully opaque.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rectangle bounds = new Rectangle(at[0], at[1], view.getWidth(), view.getHeight());
        Rectangle visible = bounds.intersection(clip);
        if (visible.isEmpty()) {
            return;
        }
        g.setClip(visible);
        fill(g, view.getBackground(), bounds, false);
        if (view instanceof ImageView) {
            fill(g, ((ImageView) view).getDrawable(), bounds, true);
        }
        if (view instanceof TextView) {
            texts.add(() -> {
                g.setClip(textArea);
                drawText(g, (TextView) view, bounds);
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A list, and each panel stacked in the drawer or the player's layout, is a layer of
            // its own: its texts go on its rows, under what is stacked above it.
            boolean layer = view instanceof RecyclerView || view.getParent() instanceof CoordinatorLayout
                    || view.getParent() instanceof DrawerLayout;
            List<Runnable> own = layer ? new ArrayList<>() : texts;
            for (int i = 0; i < group.getChildCount(); i++) {
                draw(g, group.getChildAt(i), visible, layer ? visible : textArea, own);
            }
            if (layer) {
                own.forEach(Runnable::run);
            }
        }
    }

    /** A colour drawable fills the bounds with its colour; any other image gets a frame. */
    private static void fill(Graphics2D g, Drawable drawable, Rectangle bounds, boolean frameOthers) {
        if (drawable == null) {
            return;
        }
        drawable = drawable.getCurrent();
        Integer color = null;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
        } else if (drawable instanceof GradientDrawable && ((GradientDrawable) drawable).getColor() != null) {
            color = ((GradientDrawable) drawable).getColor().getDefaultColor();
        }
        if (color != null) {
            g.setColor(new Color(color, true));
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        } else if (drawable instanceof BitmapDrawable && hasPixels(((BitmapDrawable) drawable).getBitmap())) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BufferedImage picture = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            picture.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
            // Stretched to the view's bounds; the ImageView's scale type, which the phone applies,
            // is ignored.
            g.drawImage(picture, bounds.x, bounds.y, bounds.width, bounds.height, null);
        } else if (frameOthers) {
            g.setColor(new Color(0x80FFFFFF, true));
            g.drawRect(bounds.x + 2, bounds.y + 2, bounds.width - 5, bounds.height - 5);
        }
    }

    private static boolean hasPixels(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return false;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Robolectric lays text out narrower than a font draws it, so a text wider than its view is
     * drawn smaller, down to 60% of its size, and may run past its view within the parent.
     */
    private static void drawText(Graphics2D g, TextView view, Rectangle bounds) {
        String text = view.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        float size = Math.max(1, view.getTextSize());
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, Math.round(size));
        float fullWidth = g.getFontMetrics(font).stringWidth(text);
        if (fullWidth > bounds.width) {
            size = Math.max(size * 0.6f, size * bounds.width / fullWidth);
        }
        g.setFont(font.deriveFont(size));
        g.setColor(new Color(view.getCurrentTextColor(), true));
        FontMetrics metrics = g.getFontMetrics();
        int left = bounds.x + view.getTotalPaddingLeft();
        int right = bounds.x + bounds.width - view.getTotalPaddingRight();
        if (metrics.stringWidth(text) > right - left) {
            left = bounds.x;
            right = bounds.x + bounds.width;
        }
        int top = bounds.y + view.getTotalPaddingTop();
        int bottom = bounds.y + bounds.height - view.getTotalPaddingBottom();
        int width = metrics.stringWidth(text);
        int height = metrics.getAscent() + metrics.getDescent();
        int gravity = view.getGravity();
        int x = left;
        int horizontal = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = left + (right - left - width) / 2;
        } else if (horizontal == Gravity.RIGHT) {
            x = right - width;
        }
        int y = top;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.CENTER_VERTICAL) {
            y = top + (bottom - top - height) / 2;
        } else if (vertical == Gravity.BOTTOM) {
            y = bottom - height;
        }
        g.drawString(text, Math.max(left, x), y + metrics.getAscent());
    }
}
