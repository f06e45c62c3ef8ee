// Stand-in for the shrunk name of media3's SectionPayloadReader (internal): c = init, b = consume.
package o2;

import androidx.media3.common.util.H_2;
import androidx.media3.common.util.w_2;

public interface z_2 {
    void c(H_2 timestampAdjuster, H1.q_2 extractorOutput, E_2 idGenerator);

    void b(w_2 sectionData);
}
