/*
 * Fixed table of named service ports. Each constant's name must end with an underscore followed by
 * its own port number, and no two constants may share a port. The static initializer checks both
 * when the enum is initialized and throws otherwise, so a bad entry fails at first use of the
 * enum.
 */
package app.admin;

import java.util.HashSet;
import java.util.Set;

public enum ServicePort
{
    VALDILATOR_SERVICE_HTTP_80(80),
    VALDILATOR_SERVICE_HTTPS_443(443),
    VALDILATOR_SERVICE_TCP_8081(8081),
    VALDILATOR_SERVICE_TCPS_4444(4444),
    VALDILATOR_TEST_SERVICE_5555(5555),
    VALDILATOR_PRICE_SERVICE_5556(5556),
    VALDILATOR_ORDERS_SERVICE_5557(5557),
    VALDILATOR_STATIC_SERVICE_5558(5558),
    VALDILATOR_BROADCASTER_SERVICE_5560(5560),
    VALDILATOR_FILE_SERVICE_9090(9090),
    DESCRIPTOR_DEMO_SYNC_SERVICE_5501(5501),
    DESCRIPTOR_DEMO_SYNC_SESSION_SERVICE_5502(5502),
    DESCRIPTOR_DEMO_ASYNC_SERVICE_5503(5503),
    DESCRIPTOR_DEMO_COMBO_SERVICE_5504(5504),
    DESCRIPTOR_TEST_SERVICE_5505(5505),
    DESCRIPTOR_STATIC_DATA_SERVICE_5510(5510),
    DESCRIPTOR_GATEWAY_SERVICE_5513(5513),
    DESCRIPTOR_FILE_SERVICE_5514(5514),
    DESCRIPTOR_GATEWAY_SYNC_SERVICE_5515(5515),
    DESCRIPTOR_GATEWAY_ASYNC_SERVICE_5516(5516),
    DESCRIPTOR_PRICE_SERVICE_5520(5520),
    CONSOLE_FUNCTIONCALLER_SERVICE_13000(13000),
    CONSOLE_VALDILATOR_SERVICE_13001(13001),
    CONSOLE_VALDILATOR_TEST_SERVICE_13002(13002),
    CONSOLE_STATICDATA_SERVICE_13003(13003),
    CONSOLE_ORDERMANAGER_SERVICE_13004(13004),
    CONSOLE_DICTIONARY_SERVICE_13008(13008),
    CONSOLE_FILES_SERVICE_13010(13010),
    CONSOLE_FILEFEED_SERVICE_13011(13011),
    CONSOLE_BROADCASTER_SERVICE_13012(13012),
    CONSOLE_PRICES_SERVICE_13100(13100),
    CONSOLE_FUNCTIONCALLER_SERVICE_SSH_14000(14000),
    CONSOLE_VALDILATOR_SERVICE_SSH_14001(14001),
    CONSOLE_VALDILATOR_TEST_SERVICE_SSH_14002(14002),
    CONSOLE_STATICDATA_SERVICE_SSH_14003(14003),
    CONSOLE_ORDERMANAGER_SERVICE_SSH_14004(14004),
    CONSOLE_DICTIONARY_SERVICE_SSH_14008(14008),
    CONSOLE_FILES_SERVICE_SSH_14010(14010),
    CONSOLE_FILEFEED_SERVICE_SSH_14011(14011),
    CONSOLE_BROADCASTER_SERVICE_SSH_14012(14012),
    CONSOLE_PRICES_SERVICE_SSH_14100(14100);

    /**
     * The port number given to the constructor and returned by getPort.
     */
    private final int port;

    private ServicePort(int port)
    {
        this.port = port;
    }

    public final int getPort()
    {
        return port;
    }

    /**
     * Runs after every constant has been constructed, so values() and each port are available
     * here.
     */
    static
    {
        Set<Integer> ports = new HashSet<>();

        for (ServicePort inst : ServicePort.values())
        {
            // E.g. VALDILATOR_SERVICE_HTTP_80 with port 80 passes because its name ends in "_80";
            // the same name with port 8080 would throw "invalid name".
            if (!inst.name().endsWith("_" + inst.port))
            {
                throw new IllegalArgumentException("invalid name: " + inst);
            }

            // Set.add returns false for a port already seen, which marks the second constant
            // holding it as a duplicate.
            if (!ports.add(inst.port))
            {               
                throw new IllegalArgumentException("duplicate port: " + inst);
            }
        }
    }
}
