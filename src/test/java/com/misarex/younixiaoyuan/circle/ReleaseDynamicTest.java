/*
 * Releases a dynamic made of text and two gallery photos and follows it to storage and back to the
 * school list. The Gallery content provider fakes the media store with a cursor listing files
 * written to the cache directory; the image picker reads them and both are picked. After release
 * the test checks TestBackend's object storage got two uploads under the expected path, that the
 * newest stored dynamic holds the text and two urls serving the picked bytes, and that the school
 * list shows it first. clickText finds and clicks a view by its text.
 */
package com.misarex.younixiaoyuan.circle;

import static com.misarex.younixiaoyuan.circle.CircleListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.ReleaseDynamicsActivity;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicTest {

    @Test
    public void textAndTwoPickedImagesAreReleasedAndLeadTheSchoolList() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.start("u-1001");
        RecyclerView school = CircleListTest.circleList(phone, 0);
        // The release button on Main opens the release screen.
        main.findViewById(R.id.iv_fabu).performClick();
        Activity release = phone.next();
        assertTrue(release instanceof ReleaseDynamicsActivity);

        // Neither text nor image: the screen's own prompt, and nothing is sent.
        release.findViewById(R.id.toolbar_text_right).performClick();
        // Read without idling: the refusal comes from the screen before any request.
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());

        // The phone's gallery holds two photos; the user picks both.
        Gallery.photos = new android.database.MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        for (int i = 0; i < 2; i++) {
            File photo = new File(release.getCacheDir(), "photo" + i + ".png");
            // Each file holds "photo 0" or "photo 1", so every upload can later be matched to its
            // pick.
            Files.write(photo.toPath(), ("photo " + i).getBytes("UTF-8"));
            Gallery.photos.addRow(new Object[] {photo.getAbsolutePath()});
        }
        // Registering under MediaStore.AUTHORITY routes media queries to Gallery; it must come
        // before the picker opens.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        ((ViewGroup) release.findViewById(R.id.my_goods_GV)).getChildAt(0).findViewById(R.id.add_IB).performClick();
        Activity picker = phone.next();
        assertTrue(picker instanceof PhotoSelectorActivity);
        // The picker's grid is found by position, the second child of the content's first child,
        // so a layout change there breaks this lookup.
        GridView photos = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Positions 0 and 1 select both photos in cursor order.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        clickText(picker.getWindow().getDecorView(), "完成");
        phone.idle();
        // Three cells for two photos: the grid keeps one cell besides them.
        assertEquals(3, ((GridView) release.findViewById(R.id.my_goods_GV)).getAdapter().getCount());

        // Baseline so only this release's uploads are counted.
        int stored = TestBackend.get().oss.objects.size();
        ((EditText) release.findViewById(R.id.edit)).setText("操场的银杏黄了");
        release.findViewById(R.id.toolbar_text_right).performClick();
        // Release finishes asynchronously; waits in 100 ms steps, at most 100 times, until the
        // screen finishes, then the toast must report success.
        for (int i = 0; i < 100 && !release.isFinishing(); i++) {
            phone.wait(100);
        }
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(stored + 2, TestBackend.get().oss.objects.size());
        // Exactly two stored keys match the dynamic image path, one per photo.
        assertEquals(2, TestBackend.get().oss.objects.keySet().stream().filter(key -> key.matches("userFile/1001/dynamicImg/\\d+\\.png")).count());
        // Index 0 is the newest dynamic, the one just released.
        JsonObject first = TestBackend.get().store.list("dynamics").get(0).getAsJsonObject();
        assertEquals("操场的银杏黄了", first.get("text").getAsString());
        assertEquals(2, first.getAsJsonArray("imgList").size());
        // Each released address serves the photo picked in its place.
        for (int i = 0; i < 2; i++) {
            // Reading each url back and comparing with "photo i" proves both the upload and the
            // order of the images.
            try (java.io.InputStream in = new java.net.URL(first.getAsJsonArray("imgList").get(i).getAsJsonObject().get("url").getAsString()).openStream()) {
                assertEquals("photo " + i, new String(in.readAllBytes(), "UTF-8"));
            }
        }

        View released = row(school, "操场的银杏黄了");
        // Position 0: the new dynamic leads the school list.
        assertEquals(0, school.getChildAdapterPosition(released));
        assertEquals(2, ((ViewGroup) ((ViewGroup) released.findViewById(R.id.multiImagView)).getChildAt(0)).getChildCount());
    }

    /** The phone's media store: the photos in its gallery. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static so the test can fill it before the provider is queried; query returns this same
         * cursor for any uri, projection, selection or order.
         */
        static android.database.MatrixCursor photos = new android.database.MatrixCursor(new String[] {MediaStore.Images.Media.DATA});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return photos;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes are ignored: insert gives null and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Depth-first; clicks the first TextView whose text equals text exactly and returns
     * performClick's result. A false result keeps the search going among later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
