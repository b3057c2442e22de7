/*
 * Checks the recognition side: recreating ARecognise releases resultPermit exactly once, and the
 * LED native call reports itself unloaded when its library is missing.
 */
package scan.idcard.reg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecogniseTest extends com.pelvobex.cmcc.hn.idcard.AppTestSupport {

    @Test
    public void recreatedRecognitionScreenReleasesTheRecognizerOnce() {
        // Draining first brings the count to zero, so the later drain counts only releases made by
        // this recreate.
        IdCardScanner.resultPermit.drainPermits();
        Robolectric.buildActivity(ARecognise.class).setup().recreate();
        assertEquals(1, IdCardScanner.resultPermit.drainPermits());
    }

    @Test
    public void missingLedLibraryLeavesTheCallUnloaded() {
        assertFalse(slam.ajni.JniCall.loaded);
    }
}
