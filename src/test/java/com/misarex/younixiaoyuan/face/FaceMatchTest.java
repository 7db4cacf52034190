/*
 * Runs FaceMatchUtil.compareFaces as the audit screen does: the live face is sent Base64-encoded,
 * the ID photo by its path, and the JSON answer is read into BaiduFaceBean with Gson. The photos
 * are drawn by RiderAuthenticationTest.photo, so two drawn at the same place should match and one
 * drawn elsewhere should not.
 */
package com.misarex.younixiaoyuan.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.bean.BaiduFaceBean;
import com.misarex.younixiaoyuan.rider.RiderAuthenticationTest;
import com.misarex.younixiaoyuan.utils.Base64Util;
import com.misarex.younixiaoyuan.utils.FaceMatchUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The face check's comparison, as AwaitingAuditaActivity runs it and reads its answer. */
@RunWith(RobolectricTestRunner.class)
public class FaceMatchTest {

    /** A "photo": a light face shape on a dark ground, at the given place. */
    private static File photo(String name, int x, int y) throws Exception {
        // Photos are written to the application's cache directory.
        return RiderAuthenticationTest.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), name), x, y);
    }

    private static BaiduFaceBean compare(File face, File idCardPhoto) throws Exception {
        String faceBase64 = Base64Util.encode(Files.readAllBytes(face.toPath()));
        return new Gson().fromJson(FaceMatchUtil.compareFaces(faceBase64, idCardPhoto.getAbsolutePath()), BaiduFaceBean.class);
    }

    @Test
    public void theSamePhotoScoresHighAnotherLowAndAnUnreadableOneFails() throws Exception {
        // The return value is unused; the call makes sure TestBackend is set up before any
        // comparison runs.
        TestBackend.get();
        File face = photo("face.jpg", 10, 10);
        File same = photo("front.jpg", 10, 10);
        File other = photo("other.jpg", 55, 75);

        BaiduFaceBean match = compare(face, same);
        assertEquals(0, match.getError_code());
        // 80 is the score the test requires for a match; the message shows the actual score when
        // the assertion fails.
        assertTrue(String.valueOf(match.getResult().getScore()), match.getResult().getScore() >= 80);
        // A successful answer lists two faces, one for each image.
        assertEquals(2, match.getResult().getFace_list().size());
        double otherScore = compare(face, other).getResult().getScore();
        assertTrue(String.valueOf(otherScore), otherScore < 80);

        File broken = new File(face.getParentFile(), "broken.jpg");
        // Bytes that are not an image make the answer carry a nonzero error_code and no result.
        Files.write(broken.toPath(), "not an image".getBytes("UTF-8"));
        BaiduFaceBean failed = compare(face, broken);
        assertNotEquals(0, failed.getError_code());
        assertNull(failed.getResult());
    }
}
