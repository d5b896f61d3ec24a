/*
 * Static bridge to a native print-to-PDF routine that checks availability and passes the native
 * handles of doc and options.
 */
package com.soldebex.pdf;

import com.soldebex.helpers.ReachabilityHelper;
import com.soldebex.sdf.Doc;

public class PrintToPdfModule
{
    public static boolean isModuleAvailable()
    {
        return IsModuleAvailable();
    }
    public static native boolean IsModuleAvailable();

    public static void printToPdf(Doc doc, String outputFilePath, PrintToPdfOptions options)
    {
        PrintToPdf(doc.__GetHandle(), outputFilePath, options.getHandle());
        // Keeps options and doc reachable until the native call has returned, so the collector
        // cannot reclaim them while their handles are in use.
        ReachabilityHelper.ensureReachable(options);
        ReachabilityHelper.ensureReachable(doc);
    }
    public static native void PrintToPdf(long docHandle, String outputFilePath, long optionsHandle);


    private PrintToPdfModule()
    {
    }
}
