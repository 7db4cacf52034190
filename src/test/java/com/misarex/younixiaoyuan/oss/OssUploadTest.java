/*
 * Checks that choosing a new head photo on the account screen uploads it to the test backend's
 * object store. The test snapshots the stored keys and hands the screen a photo result as
 * TakePhoto would. It then waits for one new object and checks its key pattern, its bytes, and
 * that the same bytes come back over HTTP from the store's endpoint.
 */
package com.misarex.younixiaoyuan.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AccountManagementActivity;
import com.misarex.younixiaoyuan.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {

    @Test
    public void aNewHeadPhotoIsStoredOnTheStandInUnderTheKeyTheAppChose() throws Exception {
        Phone phone = new Phone();
        UserPrefs.saveUuid("u-1001");
        Map<String, byte[]> objects = TestBackend.get().oss.objects;
        // The keys present beforehand are copied, so the new object can be found as the
        // difference.
        List<String> before = new ArrayList<>(objects.keySet());
        AccountManagementActivity account = phone.launch(AccountManagementActivity.class);
        File photo = new File(account.getCacheDir(), "head.png");
        byte[] bytes = "a picked head photo".getBytes("UTF-8");
        Files.write(photo.toPath(), bytes);

        // What TakePhoto hands the screen once the user has picked and cropped a photo.
        account.takeSuccess(new TResult(new TImage(photo.getAbsolutePath())));
        // Up to 100 waits of 100 ms until the object count changes; a timeout is not asserted here
        // but fails at the size check below.
        for (int i = 0; i < 100 && objects.size() == before.size(); i++) {
            phone.wait(100);
        }

        List<String> added = new ArrayList<>(objects.keySet());
        added.removeAll(before);
        assertEquals(1, added.size());
        // The key is userFile/, a number, /headImg/, a number and .png, for example
        // userFile/12/headImg/34.png.
        assertTrue(added.get(0), added.get(0).matches("userFile/\\d+/headImg/\\d+\\.png"));
        assertArrayEquals(bytes, objects.get(added.get(0)));
        try (InputStream in = new URL(TestBackend.get().ossEndpoint + "/" + added.get(0)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
