/*
 * Drives rider authentication from the mine tab through the ID card photos and the OCR
 * confirmation to the face check, with the camera, the permission prompts and the face pictures
 * supplied by the test. photo draws a simple face image, allow answers a pending permission
 * screen, camera takes the next camera request, and takeIdCardPhoto and answerFace return pictures
 * to the screens that asked. toFaceCheck leads to the face screen with the card's front face drawn
 * at x 10. answerFace then supplies a face at a chosen place, and the tests check that a match
 * makes the user a rider and that a mismatch or an empty face key does not.
 */
package com.misarex.younixiaoyuan.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AwaitingAuditaActivity;
import com.misarex.younixiaoyuan.activity.FaceRecognitionActivity;
import com.misarex.younixiaoyuan.activity.FreeMissionActivity;
import com.misarex.younixiaoyuan.activity.IdCardInfoConfirmActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.RiderAuthenticationActivity;
import com.misarex.younixiaoyuan.errand.BrowseAndTakeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class RiderAuthenticationTest {

    /** A photo: a light face shape on a dark ground, at the given place, written where asked. */
    public static File photo(File file, int x, int y) throws Exception {
        // The image is 120 by 160 pixels and the oval 60 by 80, so x 10 covers columns 10 to 69
        // and x 55 covers 55 to 114, overlapping only in columns 55 to 69.
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(40, 30, 30));
        g.fillRect(0, 0, 120, 160);
        g.setColor(new Color(230, 190, 160));
        g.fillOval(x, y, 60, 80);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // The list grows while it is walked, giving a breadth-first visit of the dialog's view
        // tree; unlike PointsMallTest.texts, empty texts are kept.
        List<View> views = new ArrayList<>(Collections.singletonList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof TextView) {
                texts.add(((TextView) views.get(i)).getText().toString());
            }
            for (int j = 0; views.get(i) instanceof ViewGroup && j < ((ViewGroup) views.get(i)).getChildCount(); j++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(j));
            }
        }
        return texts;
    }

    /** The permission screen AndPermission opens where one is not granted yet, answered "allow" by the user. */
    static void allow(Phone phone) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The intent is only peeked, so when no permission screen is next it stays queued for
        // camera() to take.
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().endsWith("PermissionActivity")) {
            return;
        }
        phone.grantPermissions(phone.next());
        // It hands the answer on a moment later.
        phone.wait(1000);
    }

    /** The camera intent the app started last (the system's own permission request left aside). */
    static Intent camera() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // System permission requests come between the app's own starts and are skipped until
        // another intent is found.
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The camera the app asked for writes its photo where the intent says and answers "taken". */
    static void takeIdCardPhoto(Phone phone, Activity screen, int faceX) throws Exception {
        Intent camera = camera();
        // The request's outputFilePath extra names the file the app reads; the face is drawn at y
        // 10 and at the given x.
        photo(new File(camera.getStringExtra("outputFilePath")), faceX, 10);
        // The answer carries the request's content type back, as the OCR library's camera screen
        // would.
        Intent taken = new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));
        // receiveResult delivers the answer as the result of that very request intent, and the
        // idle then runs what the screen does with it.
        Shadows.shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, taken);
        phone.idle();
    }

    /** From the start (mine tab, rider authentication) to the face screen, the ID card photographed. */
    private RiderAuthenticationActivity auth;
    /**
     * Set by toFaceCheck along with auth, holding the confirm screen reached on the way.
     */
    private IdCardInfoConfirmActivity info;

    FaceRecognitionActivity toFaceCheck(Phone phone, MainActivity main) throws Exception {
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        phone.idle();
        main.findViewById(R.id.re_authentication).performClick();
        auth = (RiderAuthenticationActivity) phone.next();
        // The phone's camera app, which the face screen asks for.
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Camera");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // startActivity resolves implicit intents only against filters with CATEGORY_DEFAULT, so
        // without it the capture intent would find no camera app.
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        auth.findViewById(R.id.li_idcard_zheng).performClick();
        allow(phone);
        // The front is shot with its face at x 10 and the back at x 30; a face answered at 10 is
        // later accepted and one at 55 refused.
        takeIdCardPhoto(phone, auth, 10);
        auth.findViewById(R.id.li_idcard_fan).performClick();
        allow(phone);
        takeIdCardPhoto(phone, auth, 30);
        // OCR (a stand-in that reports an error) read nothing: the screen goes on with its own fields.
        auth.findViewById(R.id.btn_goLogin).performClick();
        info = (IdCardInfoConfirmActivity) phone.next();
        info.findViewById(R.id.tv_no).performClick();
        FaceRecognitionActivity face = (FaceRecognitionActivity) phone.next();
        face.findViewById(R.id.btn_take_face).performClick();
        // The face screen may first ask for the camera permission; allow answers it and leaves the
        // capture intent for answerFace.
        allow(phone);
        return face;
    }

    /** The camera app answers with its picture of the face, as a thumbnail in "data". */
    static AwaitingAuditaActivity answerFace(Phone phone, FaceRecognitionActivity face, int faceX) throws Exception {
        Intent camera = camera();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg"), faceX, 10);
        // The picture goes back as a decoded Bitmap in the data extra, the thumbnail form a
        // capture answer takes when no output file is given.
        Intent taken = new Intent().putExtra("data", BitmapFactory.decodeFile(shot.getAbsolutePath()));
        Shadows.shadowOf(face).receiveResult(camera, Activity.RESULT_OK, taken);
        // Once the face screen has handled the picture it starts the waiting screen, and the
        // second idle lets that screen do its own work, such as showing the result dialog.
        phone.idle();
        AwaitingAuditaActivity audit = (AwaitingAuditaActivity) phone.next();
        phone.idle();
        return audit;
    }

    @Test
    public void theFaceOfTheIdCardPassesAndTheUserBecomesARider() throws Exception {
        Phone phone = new Phone();
        MainActivity main = phone.start("u-1001");
        AwaitingAuditaActivity audit = answerFace(phone, toFaceCheck(phone, main), 10);
        // A passed check stores idStatus 1 on the user.
        assertEquals(1, TestBackend.get().store.find("users", "uuid", "u-1001").get("idStatus").getAsInt());
        assertTrue(dialogTexts().contains("恭喜你，认证成功！"));
        assertTrue(audit.isFinishing());
        // Back on the first Main, the ID card screens below closed.
        assertSame(main, phone.next());
        assertEquals(List.of(main), phone.live());
        assertTrue(Phone.texts(main).containsAll(List.of("李同学", "骑手认证")));

        // The mine tab now knows the user as a rider, and an errand of someone else can be taken.
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        phone.idle();
        main.findViewById(R.id.re_authentication).performClick();
        // The same entry now answers with the already-authenticated toast.
        assertEquals("您已经认证过了", ShadowToast.getTextOfLatestToast());
        FreeMissionActivity errands = BrowseAndTakeTest.openErrands(phone, main);
        // The first row of errand list page 1 is taken; confirming the dialog stores the user's
        // uuid as riderID on errand 3.
        BrowseAndTakeTest.list(errands, 1).getChildAt(0).performClick();
        phone.next().findViewById(R.id.btn_take_order).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("u-1001", TestBackend.get().store.find("errands", "orderID", "3").get("riderID").getAsString());
    }

    @Test
    public void anotherFaceIsRefused() throws Exception {
        Phone phone = new Phone();
        // A face at x 55 differs from the card's face at x 10, so it is refused: the failure
        // dialog shows, the ID call is never made, and no idStatus is stored.
        answerFace(phone, toFaceCheck(phone, phone.start("u-1001")), 55);
        assertTrue(dialogTexts().contains("认证失败，请重新认证"));
        assertFalse(TestBackend.get().calls.contains("app/v1/user/appIdNoAuth"));
        assertFalse(TestBackend.get().store.find("users", "uuid", "u-1001").has("idStatus"));
    }

    @Test
    public void aFaceCheckTheFaceServiceRefusesFails() throws Exception {
        Phone phone = new Phone();
        FaceRecognitionActivity face = toFaceCheck(phone, phone.start("u-1001"));
        // Without an API key the face service gives no token, and the comparison gets no answer.
        String key = System.getProperty("face.api.key");
        // The key is emptied only around answerFace, after toFaceCheck has run with it, and is
        // restored in finally so later tests keep it.
        System.setProperty("face.api.key", "");
        try {
            answerFace(phone, face, 10);
        } finally {
            System.setProperty("face.api.key", key);
        }
        assertTrue(dialogTexts().contains("认证失败，请重新认证"));
        assertFalse(TestBackend.get().calls.contains("app/v1/user/appIdNoAuth"));
        assertFalse(TestBackend.get().store.find("users", "uuid", "u-1001").has("idStatus"));
    }
}
