// Stand-in for the humanized name of Bugsnag's ImmutableConfig as the delivery role (common.BookmarkAdapterHolder)
// reads it (Bugsnag is not served here): the logger, the delivery and its parameters. Nothing is sent: the stand-in
// delivery logs the payload and answers DELIVERED.
package reporting;

import com.bugsnag.android.A_2;
import com.bugsnag.android.B_2;
import com.bugsnag.android.DeliveryStatus;
import com.bugsnag.android.J0_2;
import com.bugsnag.android.c0_2;

public class ReportConfig {
    public J0_2 logger = A_2.c;
    public Delivery delivery = (payload, params) -> {
        android.util.Log.i("Bugsnag", "event payload kept locally: " + payload.d);
        return DeliveryStatus.DELIVERED;
    };

    public B_2 deliveryParamsFor(c0_2 payload) {
        return new B_2(null, logger);
    }

    /** Bugsnag's Delivery: c = deliver(payload, params). */
    public interface Delivery {
        DeliveryStatus c(c0_2 payload, B_2 params);
    }
}
