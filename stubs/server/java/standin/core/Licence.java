package standin.core;

import com.alibaba.fastjson.JSONObject;

/**
 * The licence data that goes out with every response. It always says "not authorized" (140068,
 * Constants.LICENSE_NOAUTHORIZATION), so the app's own licence popup shows; requests still go on
 * behind it. Only uniqueNo comes from the seed ("licence" collection).
 *
 * Carried twice, so NetUtil.getLicenseData can read either:
 * - headers: LicenseResultCode, LicenseExpireDay, LicenseExpireTime, LicenseUniqueNo;
 * - body (top level of every JSON reply): LicenseResultCode, LicenseValidityPeriodDay,
 *   LicenseExpireTime, uniqueNo (the last two named as in SimpleDataResult).
 */
public final class Licence {
    public static final int NOT_AUTHORIZED = 140068;
    /** Days of validity left: none. */
    public static final int VALIDITY_DAYS = 0;
    /** No expiry time for a licence that was never granted. */
    public static final String EXPIRE_TIME = "";

    private Licence() {
    }

    static String uniqueNo(Store store) {
        JSONObject row = store.one("licence");
        return row == null ? "" : Store.text(row, "uniqueNo");
    }
}
