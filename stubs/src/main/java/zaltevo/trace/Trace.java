/*
 * Stand-in for the host program's tracer, which the host hands the plug-in and which
 * can't be had here. Channels are turned on by the system property zaltevo.trace, a
 * comma list of channel numbers or "all"; lines go to standard error and the most
 * recent ones are kept for TraceDialog.
 */
package zaltevo.trace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;

public final class Trace
{
    private static final int KEPT_LINES = 2000;
    private static final LinkedList<String> s_Lines = new LinkedList<String>();
    private static final BitSet s_Channels = parseChannels(System.getProperty("zaltevo.trace", ""));

    private Trace()
    {
    }

    private static BitSet parseChannels(String setting)
    {
        BitSet channels = new BitSet();
        for (String part : setting.split(",")) {
            part = part.trim();
            if (part.equalsIgnoreCase("all"))
                channels.set(0, 64);
            else if (part.length() > 0)
                channels.set(Integer.parseInt(part));
        }
        return channels;
    }

    public static boolean isTracing(int channel)
    {
        return channel >= 0 && s_Channels.get(channel);
    }

    public static void println(int channel, String msg)
    {
        if (!isTracing(channel))
            return;
        String line = "[" + channel + "] " + msg;
        System.err.println(line);
        synchronized (s_Lines) {
            s_Lines.add(line);
            if (s_Lines.size() > KEPT_LINES)
                s_Lines.removeFirst();
        }
    }

    public static void printf(int channel, String fmt, Object arg)
    {
        printf(channel, fmt, new Object[] { arg });
    }

    public static void printf(int channel, String fmt, Object arg1, Object arg2)
    {
        printf(channel, fmt, new Object[] { arg1, arg2 });
    }

    /** %d and %s print the argument, %x an integer in hex, %o any object, %R a byte array in hex. */
    private static void printf(int channel, String fmt, Object[] args)
    {
        if (!isTracing(channel))
            return;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < fmt.length(); i++) {
            char c = fmt.charAt(i);
            if (c != '%' || i + 1 == fmt.length()) {
                out.append(c);
                continue;
            }
            char code = fmt.charAt(++i);
            if (code == '%') {
                out.append('%');
                continue;
            }
            Object arg = next < args.length ? args[next++] : null;
            if (code == 'x' && arg instanceof Number)
                out.append(Long.toHexString(((Number) arg).longValue()));
            else if (code == 'R' && arg instanceof byte[])
                out.append(bytesToString((byte[]) arg));
            else
                out.append(arg);
        }
        String text = out.toString();
        println(channel, text.endsWith("\n") ? text.substring(0, text.length() - 1) : text);
    }

    public static void printStackTrace(int channel, Throwable t)
    {
        if (!isTracing(channel))
            return;
        StringWriter text = new StringWriter();
        t.printStackTrace(new PrintWriter(text));
        println(channel, text.toString());
    }

    public static void printBuffer(int channel, String title, byte[] buf, int offset, int length)
    {
        if (!isTracing(channel))
            return;
        StringBuilder out = new StringBuilder(title);
        for (int i = 0; i < length; i++) {
            if (i % 16 == 0)
                out.append(String.format("%n%04x:", i));
            out.append(String.format(" %02x", buf[offset + i]));
        }
        println(channel, out.toString());
    }

    public static String bytesToString(byte[] b)
    {
        if (b == null)
            return "null";
        StringBuilder out = new StringBuilder(2 * b.length);
        for (byte x : b)
            out.append(String.format("%02x", x));
        return out.toString();
    }

    /** The lines kept so far, oldest first. */
    static List<String> recentLines()
    {
        synchronized (s_Lines) {
            return new ArrayList<String>(s_Lines);
        }
    }
}
