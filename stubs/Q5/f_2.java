// Stand-in for ZXing's QR Detector under its obfuscated name Q5.f_2; it hands on to ZXing's
// Detector.
package Q5;

import Ga.d_2;
import Ga.h;
import Ga.n_2;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.detector.Detector;

import java.util.Map;

public final class f_2 {
    private final Ia.b_2 image;

    public f_2(Ia.b_2 image) {
        this.image = image;
    }

    /** Finds the code in the image and samples its modules. */
    public Ia.f_2 h(Map<d_2, ?> hints) throws h, Ga.f_2 {
        try {
            DetectorResult result = new Detector(image.toZxing()).detect(d_2.toZxing(hints));
            ResultPoint[] found = result.getPoints();
            n_2[] points = new n_2[found.length];
            for (int i = 0; i < found.length; i++) {
                points[i] = new n_2(found[i].getX(), found[i].getY());
            }
            return new Ia.f_2(Ia.b_2.fromZxing(result.getBits()), points);
        } catch (NotFoundException e) {
            throw new h(e);
        } catch (FormatException e) {
            throw new Ga.f_2(e);
        }
    }
}
