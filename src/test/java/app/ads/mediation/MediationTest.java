/*
 * Robolectric tests of EventRelay and MediationAdHandler. They check the order of argument checks
 * in create, string lookup by resource name, and which samples handleSample hands on to a track.
 */
package app.ads.mediation;

import static org.junit.Assert.*;

import android.content.Context;
import app.calvetix.personalaccountant.R;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import w3.if2;
import w3.s_2;
import w3.vd1;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    @Test
    public void createChecksNameThenVersion() {
        // Both arguments are empty but the name message is thrown, so the name is checked before
        // the version.
        assertEquals("Name is null or empty", assertThrows(IllegalArgumentException.class, () -> EventRelay.create("", "")).getMessage());
        // With a valid name, a null version gives the second message.
        assertEquals("Version is null or empty", assertThrows(IllegalArgumentException.class, () -> EventRelay.create("n", null)).getMessage());
        EventRelay relay = EventRelay.create("n", "1");
        // first and second hold the name and the version in that order.
        assertEquals("n", relay.first);
        assertEquals("1", relay.second);
    }

    @Test
    public void getStringByNameReadsAppStrings() {
        Context context = RuntimeEnvironment.getApplication();
        MediationAdHandler handler = new MediationAdHandler(context);
        // A known name resolves to the same text as getString, and an unknown name gives null
        // instead of throwing.
        assertEquals(context.getString(R.string.app_name), handler.getStringByName("app_name"));
        assertNull(handler.getStringByName("no_such_string"));
    }

    @Test
    public void handleSampleHandsOnOnlyCaptionHeaders() {
        List<vd1> handed = new ArrayList<>();
        // The track records each sample passed to d, and ignores c.
        if2 track = new if2() {
            @Override public void c(s_2 format) {}
            @Override public void d(long timeUs, vd1 data) { handed.add(data); }
        };
        // The handler gets the single recording track.
        MediationAdHandler handler = new MediationAdHandler(null, new if2[] {track}, 3);
        // The sample is 10 bytes: start code 434, the identifier, and type byte 3, followed by one
        // zero byte.
        vd1 caption = sample(434, 1195456820, 3);
        handler.handleSample(0, caption);
        // The test expects caption.zza() to read 1 after handling.
        assertEquals(1, caption.zza());
        // Any other header, or fewer than 9 bytes, is not handed on.
        for (vd1 other : new vd1[] {sample(435, 1195456820, 3), sample(434, 0, 3), sample(434, 1195456820, 4), new vd1(new byte[8])}) {
            handler.handleSample(0, other);
        }
        // Equality with a one-element list proves the caption was handed on exactly once and that
        // none of the four variants was handed on.
        assertEquals(List.of(caption), handed);
    }

    private static vd1 sample(int startCode, int userIdentifier, int userDataType) {
        // ByteBuffer writes big-endian by default, so each int goes high byte first, and the
        // unused tenth byte stays zero.
        return new vd1(ByteBuffer.allocate(10).putInt(startCode).putInt(userIdentifier).put((byte) userDataType).array());
    }
}
