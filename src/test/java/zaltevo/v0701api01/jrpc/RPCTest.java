/*
 * Starts one DoublingServer on the loopback address with a TCP and a UDP listener, keeps it in
 * static fields for every test, and halts it after the last one. Each test builds a client with
 * the same program number and version and checks either the doubled result or the RPCError
 * message. The tests cover the plain TCP client, a TCP client after a timed-out call, UDP, the
 * lower-level RPCClientUDP steps, and a broadcast client aimed at one address.
 */
package zaltevo.v0701api01.jrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** RPC calls from the project's clients to an RPCServer subclass on this machine. */
public class RPCTest
{
    /**
     * Every client here names this program and version; the mismatch test asks for VERSION + 1,
     * which the server does not serve.
     */
    private static final int PROGRAM = 0x20000123;
    private static final int VERSION = 3;

    /**
     * Procedure 1 doubles its int argument; procedure 2 waits as many milliseconds first. Any other
     * procedure is unavailable.
     */
    static class DoublingServer extends RPCServer
    {
        DoublingServer()
        {
            super(PROGRAM, VERSION);
            setDaemon(true);
        }

        public XDRType processCall(int procNum, XDRInputStream in) throws RPCError
        {
            // Returning null for other procedures is what makes the call to procedure 7 fail with
            // RPCError.PROC_UNAVAILABLE.
            if (procNum != 1 && procNum != 2)
                return null;
            XDRint arg = new XDRint();
            // The argument is decoded first because procedure 2 sleeps for that many milliseconds:
            // 1500 waits 1.5 s and then answers 3000.
            arg.xdrDecode(in);
            if (procNum == 2) {
                try {
                    // An interrupt only cuts the wait short; a result is still returned.
                    Thread.sleep(arg.getValue());
                } catch (InterruptedException e) {
                }
            }
            XDRint result = new XDRint();
            result.setValue(2 * arg.getValue());
            return result;
        }
    }

    private static DoublingServer server;
    private static int tcpPort, udpPort;
    private static InetAddress local;

    @BeforeClass
    public static void startServer() throws Exception
    {
        local = InetAddress.getByName("127.0.0.1");
        server = new DoublingServer();
        // Port 0 lets the system choose a free port; the returned number is what the clients
        // connect to.
        tcpPort = server.startTCP(0);
        udpPort = server.startUDP(0);
    }

    @AfterClass
    public static void stopServer()
    {
        server.halt();
    }

    private static XDRint intOf(int value)
    {
        XDRint x = new XDRint();
        x.setValue(value);
        return x;
    }

    @Test
    public void tcpCallReturnsTheResult() throws Exception
    {
        // True goes with the TCP port here, and false goes with the UDP port in the UDP test.
        RPCClient client = new RPCClient(local, PROGRAM, VERSION, tcpPort, true);
        XDRint result = new XDRint();
        client.call(1, intOf(21), result);
        assertEquals(42, result.getValue());
        client.close();
    }

    @Test
    public void tcpCallAfterATimeoutSkipsTheLateReplyToTheCallBefore() throws Exception
    {
        RPCClient client = new RPCClient(local, PROGRAM, VERSION, tcpPort, true);
        // A timeout of 1 is shorter than the 1500 ms the server sleeps, so the first call fails
        // with TIMEOUT while its reply of 3000 is still on the way.
        client.setTimeout(1);
        try {
            client.call(2, intOf(1500), new XDRint());
            fail("slow call returned");
        } catch (RPCError e) {
            assertEquals(RPCError.TIMEOUT, e.getMessage());
        }
        // The late 3000 arrives on the same connection before this reply, so the client must skip
        // it and return 42 for this call.
        XDRint result = new XDRint();
        client.call(1, intOf(21), result);
        assertEquals(42, result.getValue());
        client.close();
    }

    @Test
    public void unknownProcedureIsUnavailable() throws Exception
    {
        RPCClient client = new RPCClient(local, PROGRAM, VERSION, udpPort, false);
        try {
            client.call(7, intOf(1), new XDRint());
            fail("call to an unknown procedure returned");
        } catch (RPCError e) {
            assertEquals(RPCError.PROC_UNAVAILABLE, e.getMessage());
        }
        client.close();
    }

    @Test
    public void wrongVersionIsAProgramMismatchWithTheServersRange() throws Exception
    {
        RPCClientUDP client = new RPCClientUDP(local, PROGRAM, VERSION + 1, udpPort);
        // The same xid builds the request and is used to match the reply.
        int xid = client.getNextXid();
        XDRMessageIOV reply = client.transact(client.buildRequestMsg(1, xid, intOf(1)), xid);
        try {
            client.processReplyMsg(reply, xid, new XDRint());
            fail("call with a wrong version returned");
        } catch (RPCError e) {
            assertEquals(RPCError.PROG_MISMATCH, e.getMessage());
        }
        // Decoding the raw reply again shows the accepted body: status PROG_MISMATCH, and a
        // version range whose low and high are both 3, the only version the server has.
        RPCMsg msg = new RPCMsg();
        msg.xdrDecode(new XDRInputStream(reply));
        RPCAcceptedReplyBody body = msg.getBody().getReplyMsg().getAcceptedReply().getBody();
        assertEquals(RPCAcceptedStatus.PROG_MISMATCH, body.getStatus().getValue());
        assertEquals(VERSION, body.getVersions().getLow());
        assertEquals(VERSION, body.getVersions().getHigh());
        client.close();
    }

    @Test
    public void broadcastReachesTheServerAtTheGivenAddress() throws Exception
    {
        final List<Integer> replies = new ArrayList<Integer>();
        RPCClientBroadcast client = new RPCClientBroadcast(PROGRAM, VERSION, udpPort);
        // Setting the address sends the broadcast to the loopback server rather than to a
        // broadcast address.
        client.setAddress(local);
        client.setTimeout(1);
        // The handler runs once per reply, so one entry holding 10 (2 × 5) means exactly one
        // server answered.
        client.broadcast(1, intOf(5), new XDRint(), new RPCBroadcastReplyHandler() {
            public void processReply(InetAddress from, XDRType reply)
            {
                replies.add(((XDRint) reply).getValue());
            }
        });
        assertEquals(1, replies.size());
        assertEquals(10, replies.get(0).intValue());
        client.close();
    }
}
