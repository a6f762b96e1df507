/*
 * Stand-in for the host program that loads the plug-in, which can't be had here: it learns the
 * controllers behind an array address, creates the plug-in's Manager and opens the management
 * window, runs a script or prints the monitor's indications.
 *
 * Usage: Host [address] window | script FILE | monitor      (address defaults to 127.0.0.1)
 */
package zaltevo.standin;

import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.util.Date;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.IndicationListener;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptExceptionControl;
import zaltevo.v0701api01.symbol.AccessibleController;
import zaltevo.v0701api01.symbol.ControllerRef;
import zaltevo.v0701api01.symbol.SYMbolAPIClientV1;

public class Host
{
    /** One link path for each controller that the controller at the address reports. */
    public static SALinkPath[] discover(InetAddress address) throws Exception
    {
        SYMbolAPIClientV1 client = new SYMbolAPIClientV1(address, 2463, true);
        try {
            AccessibleController controller = client.discoverControllers().getControllers()[0];
            ControllerRef[] refs = controller.getAllControllers();
            SALinkPath[] paths = new SALinkPath[refs.length];
            for (int i = 0; i < refs.length; i++)
                paths[i] = new SALinkPath(address, refs[i].getRefToken(),
                                          controller.getSaId().getWorldWideName());
            return paths;
        } finally {
            client.close();
        }
    }

    public static void main(String[] args) throws Exception
    {
        int next = args.length > 0 && !args[0].matches("window|script|monitor") ? 1 : 0;
        InetAddress address = InetAddress.getByName(next == 1 ? args[0] : "127.0.0.1");
        String job = args.length > next ? args[next] : "window";

        DeviceCoupler coupler = (DeviceCoupler) Class.forName("zaltevo.v0701api01.Manager").newInstance();
        coupler.initialization(discover(address));
        int status = 0;
        try {
            if (job.equals("window")) {
                ManagementApp app = coupler.createManagementApp();
                app.start(50, 50);
                while (app.isRunning())
                    Thread.sleep(500);
            } else if (job.equals("script")) {
                Reader script = new FileReader(args[next + 1]);
                Writer out = new OutputStreamWriter(System.out);
                try {
                    coupler.createScriptEngine(script, out).execute(false);
                } catch (ScriptExceptionControl e) {
                    out.flush();
                    System.err.println("Script error " + e.getType() + " at line " + e.getLine() + ": " + e.getMessage());
                    status = 1;
                }
                out.flush();
            } else if (job.equals("monitor")) {
                coupler.createMonitor().addIndicationListener(new IndicationListener() {
                    public void informed(IndicationEvent e)
                    {
                        // 1 alert, 2 state (1 fixing, 2 needs attention, 3 optimal), 3 new name,
                        // 4 new management class
                        int type = e.getIndicationEventType();
                        AlertInfo alert = e.getAlertInfo();
                        System.out.println("Indication " + type + ": " + (type == 1
                            ? alert.getASCIIDescription() + " (error code " + alert.getErrorCode() + ", "
                                + new Date(alert.getTimeStamp() * 1000) + ")"
                            : type == 2 ? "status " + e.getStatus()
                            : type == 3 ? "name " + e.getName()
                            : "new management class " + e.getNewManagementClassName()));
                    }
                });
                Thread.sleep(Long.MAX_VALUE);
            }
        } finally {
            coupler.shutdown();
        }
        System.exit(status);
    }
}
