package standin;

import java.util.Arrays;
import java.util.List;

import standin.areas.BillArea;
import standin.areas.CommonMenuArea;
import standin.areas.LoginArea;
import standin.areas.MainScreenArea;
import standin.areas.NoticeArea;
import standin.areas.RealtimeArea;
import standin.core.Area;

/**
 * Every area of the stand-in, one line each. An area is a class in standin.areas that registers
 * its paths (see core.Area), with its seed rows in stubs/server/seed/&lt;area&gt;.json.
 */
public final class Areas {
    private Areas() {
    }

    public static final List<Area> ALL = Arrays.asList(
            new LoginArea(),
            new MainScreenArea(),
            new CommonMenuArea(),
            new NoticeArea(),
            new BillArea(),
            new RealtimeArea()
    );
}
