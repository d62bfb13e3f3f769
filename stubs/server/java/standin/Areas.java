package standin;

import java.util.Arrays;
import java.util.List;

import standin.areas.BillArea;
import standin.areas.CommonMenuArea;
import standin.areas.LoginArea;
import standin.areas.MainScreenArea;
import standin.areas.NoticeArea;
import standin.areas.FeedbackArea;
import standin.areas.OrderAppealArea;
import standin.areas.OrdersArea;
import standin.areas.ServiceFeeArea;
import standin.areas.UserBillArea;
import standin.areas.WithdrawalArea;
import standin.areas.RealtimeArea;
import standin.areas.CentralMenuArea;
import standin.areas.DishArea;
import standin.areas.MaterialArea;
import standin.areas.PropertyLibrary;
import standin.areas.SetMealArea;
import standin.areas.UnitArea;
import standin.areas.WeChatCategoryArea;
import standin.areas.ReserveArea;
import standin.areas.PaicanArea;
import standin.areas.WeighPlanArea;
import standin.areas.DishStockArea;
import standin.areas.PurchaseArea;
import standin.areas.StockArea;
import standin.areas.StockFormsArea;
import standin.areas.ConsumeArea;
import standin.areas.ReportsArea;
import standin.areas.WalletReportArea;
import standin.areas.MerchantDataArea;
import standin.areas.BookingStatsArea;
import standin.areas.OfflineDevicesArea;
import standin.areas.StopPlanArea;
import standin.areas.WeighPadArea;
import standin.areas.TableOrderArea;
import standin.areas.ScanCodeTableArea;
import standin.areas.TakeawayArea;
import standin.areas.LockerArea;
import standin.areas.AddressArea;
import standin.core.Area;

/**
 * Every area of the stand-in, one line each. An area is a class in standin.areas that registers
 * its paths (see core.Area), with its seed rows in stubs/server/seed/&lt;area&gt;.json.
 */
public final class Areas {
    /**
     * Private, so no instance can be made. The class only holds the static list.
     */
    private Areas() {
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on ALL throws
     * UnsupportedOperationException at run time. New areas belong in this source list. The
     * elements are built here once and are shared by every StandInServer started in the same JVM,
     * including servers stopped and started again from tests.
     */
    public static final List<Area> ALL = Arrays.asList(
            new LoginArea(),
            new MainScreenArea(),
            new CommonMenuArea(),
            new NoticeArea(),
            new BillArea(),
            new RealtimeArea(),
            new OrdersArea(),
            new OrderAppealArea(),
            new UserBillArea(),
            new WithdrawalArea(),
            new FeedbackArea(),
            new ServiceFeeArea(),
            new DishArea(),
            new PropertyLibrary(),
            new CentralMenuArea(),
            new SetMealArea(),
            new UnitArea(),
            new MaterialArea(),
            new WeChatCategoryArea(),
            new ReserveArea(),
            new PaicanArea(),
            new WeighPlanArea(),
            new DishStockArea(),
            new PurchaseArea(),
            new StockArea(),
            new StockFormsArea(),
            new ConsumeArea(),
            new ReportsArea(),
            new WalletReportArea(),
            new MerchantDataArea(),
            new BookingStatsArea(),
            new OfflineDevicesArea(),
            new StopPlanArea(),
            new WeighPadArea(),
            new TableOrderArea(),
            new ScanCodeTableArea(),
            new TakeawayArea(),
            new LockerArea(),
            new AddressArea()
    );
}
