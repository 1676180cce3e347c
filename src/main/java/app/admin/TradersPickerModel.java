/*
 * The owner panel is not used; only the base constructor runs.
 */
package app.admin;

import com.obvevex.ostp.clientserver.ServiceRegistryBase;

final class TradersPickerModel extends ServiceRegistryBase {

    TradersPickerModel(CareOrderTradersPanel owner) {
        super();
    }
}
