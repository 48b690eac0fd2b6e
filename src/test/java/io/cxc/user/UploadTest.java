package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import io.cxc.user.ui.common.activity.ThreePicUploadActivity;

import java.awt.Color;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A photo goes out through the real Qiniu SDK, pointed at the stand-in server: picked on the
 * real-name screen, compressed, uploaded with the server's token; the key comes back to the screen.
 */
public class UploadTest extends AppTest {

    @After
    public void restoreTokens() {
        server.uploads.tokenSeconds = 3600;
    }

    /** The real-name screen as the mine tab opens it, with a photo picked for the first slot. */
    private ThreePicUploadActivity pickPhoto() throws Exception {
        signIn();
        Intent intent = new Intent(app, ThreePicUploadActivity.class).putExtra("realNamePage", "realNamePage");
        ThreePicUploadActivity screen = Robolectric.buildActivity(ThreePicUploadActivity.class, intent).setup().get();
        tap(screen.findViewById(R.id.rl_upload_business_license_pictrue));
        pickPhoto("id-front.png", Color.ORANGE);
        return screen;
    }

    private static String firstPhotoKey(ThreePicUploadActivity screen) throws Exception {
        Field field = ThreePicUploadActivity.class.getDeclaredField("picturePath1");
        field.setAccessible(true);
        return (String) field.get(screen);
    }

    @Test
    public void pickedPhotoIsUploadedAndItsKeyReachesTheScreen() throws Exception {
        ThreePicUploadActivity screen = pickPhoto();
        waitFor("the key", () -> {
            try {
                return !firstPhotoKey(screen).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String key = firstPhotoKey(screen);
        assertTrue(key, key.startsWith("icon_10001"));
        byte[] stored = server.uploads.bytes(key);
        assertNotNull(stored);
        // the compressed copy went out, not the picked PNG
        assertEquals((byte) 0xFF, stored[0]);
        assertEquals((byte) 0xD8, stored[1]);
    }

    @Test
    public void uploadWithAnExpiredTokenFailsWithAMessage() throws Exception {
        server.uploads.tokenSeconds = -60;
        ThreePicUploadActivity screen = pickPhoto();
        waitFor("the message", () -> "上传图片失败,请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", firstPhotoKey(screen));
    }
}
