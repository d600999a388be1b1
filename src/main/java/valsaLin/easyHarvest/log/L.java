/*
 * Static helpers that write "tag: message" to the java.util.logging logger named "EasyHarvest",
 * one severity level per method.
 */
package valsaLin.easyHarvest.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logger class
 */
public class L {

    private static final Logger mcLog = Logger.getLogger("EasyHarvest");

    public static void e(String tag, String msg) {
        mcLog.log(Level.SEVERE, tag+": "+msg);
    }

    public static void w(String tag, String msg) {
        mcLog.log(Level.WARNING, tag+": "+msg);
    }

    public static void i(String tag, String msg) {
        mcLog.log(Level.INFO, tag+": "+msg);
    }

    /**
     * FINER and FINEST sit below INFO, the default handler level.
     */
    public static void d(String tag, String msg) {
        mcLog.log(Level.FINER, tag+": "+msg);
    }

    public static void v(String tag, String msg) {
        mcLog.log(Level.FINEST, tag+": "+msg);
    }
}
