/*
 * Moves calls from Android code onto a looper thread that runs the native CAD engine through
 * JNIMethodCall, and carries results back to the caller. Apart from JavaTest, each public method
 * creates a one-off CADJniHandleWrap bound to m_LoopThread's looper. It packs the arguments into
 * the Message's arg1/arg2 ints, into a Bundle keyed "1", "2" and so on, or into the shared mMap.
 * It then passes the message to jnisendMessage, and the anonymous handleMessageWrap makes the
 * native call on the loop thread. Results come back through the jni_*_return fields, which the
 * caller reads as soon as jnisendMessage returns, so those fields and mMap are shared by every
 * call.
 */
package com.rensabex;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.debugTools.debugTool;
import com.stone.app.ui.activity.CADFilesActivity;

import java.util.HashMap;
import java.util.Map;

public class CADJniWrap {
    final static private String TAG = "CADJniWrap";
    private final Context mContext;
    /**
     * Supplies the looper that every handler is bound to. Each method reads it afresh, so it must
     * be non-null and its thread must have a prepared looper before the first call; otherwise
     * building the handler fails.
     */
    protected CADJniLoopWrap m_LoopThread;
    /**
     * This and the following jni_*_return fields are result slots. handleMessageWrap writes them
     * on the loop thread and the public method reads them after jnisendMessage. Each slot is
     * reused by every method with that result type, so any later call of such a method replaces
     * the value an earlier call left.
     */
    private ColorData jni_colordata_return;
    private int jni_int_return;
    private long jni_long_return;
    private String jni_string_return;
    private boolean jni_bool_return;
    private String[] jni_stringarr_return;
    private EngineerData jni_engineer_return;
    private ArchData jni_arch_return;
    private double jni_double_return;
    private BlockItem[] jni_blockitems_return;
    private LinetypeData[] jni_linetypes_return;
    private XrefItem[] jni_xrefitems_return;
    private FileListItem jni_fileItem_return;
    /**
     * Holds arguments a Bundle cannot carry, such as a canvas, sink objects, callbacks or a
     * Runnable. Draw2Device, WillLoadDocument and packageCall each clear it and fill numbered keys
     * before sending. Their handlers read it when they run, not when the message is built.
     */
    private Map<String, Object> mMap = null;
    /**
     * The handlers that call through m_JNIMethodCall use this instance. The others call static
     * methods on JNIMethodCall and work without it.
     */
    public JNIMethodCall m_JNIMethodCall;
    final private int jnilock;

    /**
     * Keeps the context, the loop and the JNI instance. It resets the int, boolean and long slots
     * to 0/false; the object slots keep Java's default of null, so an object getter whose handler
     * never stored a value returns null.
     */
    public CADJniWrap(Context context, CADJniLoopWrap loop, JNIMethodCall jniMethodCall) {

        debugTool.i(TAG, "CADJniWrap1");
        jni_int_return = 0;
        jni_bool_return = false;
        jni_long_return = 0;
        mContext = context;
        m_LoopThread = loop;
        jnilock = 0;
        m_JNIMethodCall = jniMethodCall;
        // Creating the map here means the map-based methods can call clear() and put() without a
        // null check.
        mMap = new HashMap<String, Object>();
        debugTool.i(TAG, "CADJniWrap2");
    }

    /**
     * Queues a native load of the listed linetypes from the file at Path. The method is void, so
     * the caller gets no success or failure value back.
     */
    public void AddLinetypeFromFile(String Path, String[] linetypes) {
        debugTool.i(TAG, "AddLinetypeFromFile1");
        // The anonymous subclass is an inner class, so its handleMessageWrap can write this
        // wrapper's fields. A new handler is built on every call and bound to the loop thread's
        // looper, which is the thread that then makes the native call.
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // Arguments are read back from the message, not from the outer parameters, so the
                // values used are exactly the ones packed below.
                JNIMethodCall.AddLinetypeFromFile(msg.getData().getString("1"), msg.getData().getStringArray("2"));
            }

        };
        // The Handler's obtainMessage sets the message target to this handler, so when
        // jnisendMessage delivers the message, the handleMessageWrap above runs.
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        // Keys are positional strings: "1" is the first native argument, "2" the second. The
        // handler must read each key with the type it was stored as, because a Bundle returns a
        // default (null for strings, 0 for numbers) for a missing or mismatched key.
        data.putString("1", Path);
        data.putStringArray("2", linetypes);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "AddLinetypeFromFile2");
        return;
    }

    /**
     * Returns the native text form of an angle. The value is read from jni_string_return after
     * jnisendMessage, so it belongs to this call only when the handler has run by the time
     * jnisendMessage returns.
     */
    public String AngleToString(double dAngle) {
        debugTool.i(TAG, "AngleToString1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.AngleToString(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        // Only the magnitude is sent. -1.5 and 1.5 both reach native as 1.5, so a negative angle
        // never gets through this method.
        data.putDouble("1", Math.abs(dAngle));
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "AngleToString3");
        return jni_string_return;
    }

    /**
     * Combines feet, inches and a numerator/denominator fraction into one double through the
     * static native converter, and returns it through jni_double_return.
     */
    public double ArchToDouble(double feet, double inches, double numerator, int denominator) {
        debugTool.i(TAG, "arch2r1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_double_return = JNIMethodCall.ArchToDouble(msg.getData().getDouble("1"), msg
                        .getData().getDouble("2"), msg.getData().getDouble("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        // Only feet is made non-negative; inches and numerator keep their signs. (-2, 3, 1, 4)
        // goes out as (2, 3, 1, 4), while (2, -3, 1, 4) goes out unchanged.
        data.putDouble("1", Math.abs(feet));
        data.putDouble("2", inches);
        data.putDouble("3", numerator);
        // The denominator stays an int and is read back with getInt under key "4". Reading it with
        // getDouble would give the default 0.0.
        data.putInt("4", denominator);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "arch2r2");
        return jni_double_return;
    }

    /**
     * Queues attaching an existing block, chosen by name, through the static native call. No
     * result comes back.
     */
    public void AttachBlockByName(String blkName) {
        debugTool.i(TAG, "AttachBlockByName");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.AttachBlockByName(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", blkName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "AttachBlockByName2");
        return;
    }

    /**
     * Attaches a block read from filePath at the given insert scale. keepXRef is passed as a
     * Bundle boolean, so all three values reach native in one message and in parameter order.
     */
    public void AttachBlockByPath(String filePath, double insScale, boolean keepXRef) {
        debugTool.i(TAG, "AttachBlockByPath");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.AttachBlockByPath(msg.getData().getString("1"),
                        msg.getData().getDouble("2"), msg.getData().getBoolean("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", filePath);
        data.putDouble("2", insScale);
        data.putBoolean("3", keepXRef);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "AttachBlockByPath2");
        return;
    }

    /**
     * Unlike the static calls around it, this goes through the m_JNIMethodCall instance. Its int
     * status comes back in jni_int_return, the slot that every other int-returning method also
     * writes.
     */
    public int CloseAdditionalDWG(int slot) {
        debugTool.i(TAG, "CloseAdditionalDWG");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.CloseAdditionalDWG(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", slot);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "CloseAdditionalDWG2");
        return jni_int_return;
    }

    /**
     * Closes the document with the given 64-bit id and returns the native int status. Message args
     * are ints, so the id is split here and put back together in the handler.
     */
    public int CloseDocumented(long subID) {
        debugTool.i(TAG, "CloseDocumented1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // The low half is masked with 0xFFFFFFFFL to stop sign extension. For subID
                // 0x180000000, arg1 is 1 and arg2 is (int)0x80000000, which is negative; masked,
                // it becomes 0x80000000 and the OR rebuilds 0x180000000. Without the mask, the OR
                // would set all 32 upper bits.
                long id = (((long) msg.arg1) << 32) | (msg.arg2 & 0xFFFFFFFFL);
                jni_int_return = m_JNIMethodCall.CloseDocumented(id);
            }

        };
        Message msg = handle.obtainMessage();
        // the long id travels as high (arg1) and low (arg2) 32-bit halves
        msg.arg1 = (int) (subID >> 32);
        // The int cast keeps only the low 32 bits. Both halves fit in the message's own int
        // fields, so no Bundle is needed.
        msg.arg2 = (int) subID;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "CloseDocumented2");
        return jni_int_return;
    }

    /**
     * Even a call with no arguments is sent as a message, so the native call runs on the loop
     * thread rather than on the caller's thread.
     */
    public void CountBlockCmdSelectBlock() {
        debugTool.i(TAG, "CountBlockCmdSelectBlock1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.CountBlockCmdSelectBlock();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "CountBlockCmdSelectBlock2");
        return;
    }

    /**
     * A single int needs no Bundle: it travels in arg1 and the handler reads it back from arg1.
     */
    public void DialogButtonDown(int Result) {
        debugTool.i(TAG, "DialogButtonDown1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.DialogButtonDown(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = Result;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "DialogButtonDown2");
        return;
    }

    /**
     * Queues the static text-height match step of the dimension edit command; no arguments or
     * result.
     */
    public void DimEditCmdTextHeightMatch() {
        debugTool.i(TAG, "DimEditCmdTextHeightMatch1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.DimEditCmdTextHeightMatch();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "DimEditCmdTextHeightMatch2");
        return;
    }

    /**
     * Converts a length into an ArchData through jni_arch_return. The parameter named dAngle is
     * the value sent, and Math.abs drops its sign, so -30.5 and 30.5 give the same result.
     */
    public ArchData DoubleToArch(double dAngle) {
        debugTool.i(TAG, "r2Arch1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_arch_return = JNIMethodCall.DoubleToArch(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", Math.abs(dAngle));
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "r2Arch12");
        return jni_arch_return;
    }

    /**
     * Same pattern as DoubleToArch but fills jni_engineer_return. The input is folded to its
     * absolute value before sending, so -12 and 12 give the same EngineerData.
     */
    public EngineerData DoubleToEngineer(double dAngle) {
        debugTool.i(TAG, "DoubleToEngineer1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_engineer_return = JNIMethodCall.DoubleToEngineer(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", Math.abs(dAngle));
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "DoubleToEngineer2");
        return jni_engineer_return;
    }

    /**
     * Asks native to draw onto the given canvas object and returns the boolean it reports, through
     * jni_bool_return.
     */
    public boolean Draw2Device(Object canvas) {
        debugTool.i(TAG, "Draw2Device1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // The canvas is taken from mMap when the handler runs. This relies on key "1"
                // still holding this call's canvas at that moment, since the map is shared with
                // WillLoadDocument and packageCall.
                jni_bool_return = m_JNIMethodCall.Draw2Device(mMap.get("1"));
            }

        };
        Message msg = handle.obtainMessage();
        // A Bundle cannot hold an arbitrary Object, so the canvas goes through mMap. Clearing it
        // first removes keys left by an earlier map-based call; WillLoadDocument, for one, leaves
        // five entries.
        mMap.clear();
        mMap.put("1", canvas);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "Draw2Device2");
        return jni_bool_return;
    }

    /**
     * Combines feet and inches into a double through native code. Feet is sent as its absolute
     * value while inches keeps its sign, so (-4, 6) goes out as (4, 6).
     */
    public double EngineerToDouble(double feet, double inches) {
        debugTool.i(TAG, "EngineerToDouble1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_double_return = JNIMethodCall.EngineerToDouble(msg.getData().getDouble("1"), msg
                        .getData().getDouble("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", Math.abs(feet));
        data.putDouble("2", inches);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "EngineerToDouble2");
        return jni_double_return;
    }

    /**
     * Queues writing the named block to filePath. Block name and path travel under keys "1" and
     * "2" in the static method's parameter order.
     */
    public void ExportBlockToDwg(String blkName, String filePath) {
        debugTool.i(TAG, "ExportBlockToDwg");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.ExportBlockToDwg(msg.getData().getString("1"), msg.getData().getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", blkName);
        data.putString("2", filePath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "ExportBlockToDwg2");
        return;
    }

    /**
     * Returns the path that native resolves for an external-reference file name, searched from
     * basePath. The result uses jni_string_return, shared with every String-returning method here.
     */
    public String FindLocalXrefPath(String filename, String basePath) {
        debugTool.i(TAG, "FindLocalXrefPath");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.FindLocalXrefPath(msg.getData().getString("1"), msg
                        .getData().getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", filename);
        data.putString("2", basePath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "FindLocalXrefPath2");
        return jni_string_return;
    }

    /**
     * Reports a new view size. On the loop thread, the handler first resizes the loop thread's
     * surface and then forwards width, height and the rate argument to native.
     */
    public void FireViewSizeChanged(int width, int height, int nFPS) {
        debugTool.i(TAG, "FireViewSizeChanged1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // The surface resize and the native notification run in the same handler call, so
                // the resize finishes before the native side hears about the new size.
                m_LoopThread.resize_surface(msg.arg2, msg.getData().getInt("cy"));
                m_JNIMethodCall.FireViewSizeChanged(msg.arg1, msg.arg2, msg.getData().getInt("cy"));
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = width;
        msg.arg2 = height;
        Bundle data = new Bundle();
        // Width and height use up arg1 and arg2, leaving no int field for nFPS, so it travels in
        // the Bundle under key "cy".
        data.putInt("cy", nFPS);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "FireViewSizeChanged2");
        return;
    }

    /**
     * Queues a native full-extent view through the instance JNI object; no arguments, no result.
     */
    public void FullView() {
        debugTool.i(TAG, "FullView1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.FullView();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "FullView2");
        return;
    }

    /**
     * Reads the background colour as a long through jni_long_return, the slot that getCurrentColor
     * and WillLoadDocument also write.
     */
    public long GetBackColor() {
        debugTool.i(TAG, "GetBackColor1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_long_return = m_JNIMethodCall.GetBackColor();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetBackColor2");
        return jni_long_return;
    }

    /**
     * Returns the BlockItem array from native. GetBlockThumnailBitmapByName writes the same
     * jni_blockitems_return slot, so each call replaces the other's result.
     */
    public BlockItem[] GetBlockInfos() {
        debugTool.i(TAG, "GetBlockInfos");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_blockitems_return = JNIMethodCall.GetBlockInfos();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetBlockInfos2");
        return jni_blockitems_return;
    }

    /**
     * Returns block names through jni_stringarr_return, which only this method writes; the field
     * is null until its handler has stored a value once.
     */
    public String[] GetBlockNames() {
        debugTool.i(TAG, "GetBlockNames");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_stringarr_return = JNIMethodCall.GetBlockNames();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetBlockNames2");
        return jni_stringarr_return;
    }

    /**
     * Requests BlockItem entries for the named blocks at the given pixel size; the array of names
     * goes into the Bundle as one entry.
     */
    public BlockItem[] GetBlockThumnailBitmapByName(String[] blkNames, int width, int height) {
        debugTool.i(TAG, "GetBlockThumnailBitmapByName");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_blockitems_return = JNIMethodCall.GetBlockThumnailBitmapByName(
                        msg.getData().getStringArray("1"), msg.getData().getInt("2"), msg.getData()
                                .getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putStringArray("1", blkNames);
        // Key "2" holds width and key "3" holds height, so the native call receives them in its
        // own order (width, then height).
        data.putInt("2", width);
        data.putInt("3", height);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetBlockThumnailBitmapByName2");
        return jni_blockitems_return;
    }

    /**
     * Returns the native build-time string from the instance method getCompiledTime, run on the
     * loop thread.
     */
    public String GetCompiledTime() {
        debugTool.i(TAG, "GetCompiledTime1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = m_JNIMethodCall.getCompiledTime();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetCompiledTime2");
        return jni_string_return;
    }

    /**
     * Turns the native version code into a display label on the loop thread, so the caller gets a
     * String instead of the raw int.
     */
    public String GetCurDocumentVersion() {
        debugTool.i(TAG, "GetCurDocumentVersion1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                int i = JNIMethodCall.GetCurDocumentVersion();
                // Codes 0 to 5 each pick a fixed label, in rising release order; code 3, for
                // example, picks the fourth. Any other value, such as 6 or -1, falls to the
                // default label.
                switch (i) {
                    case 0:
                        jni_string_return = "AutoCAD 2000";
                        break;
                    case 1:
                        jni_string_return = "AutoCAD 2004";
                        break;
                    case 2:
                        jni_string_return = "AutoCAD 2007";
                        break;
                    case 3:
                        jni_string_return = "AutoCAD 2010";
                        break;
                    case 4:
                        jni_string_return = "AutoCAD 2013";
                        break;
                    case 5:
                        jni_string_return = "AutoCAD 2018";
                        break;
                    default:
                        jni_string_return = "未知";
                }

            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetCurDocumentVersion2");
        return jni_string_return;
    }

    /**
     * Returns the current layer name from the static native call, through the shared string slot.
     */
    public String GetCurrentLayerName() {
        debugTool.i(TAG, "GetCurrentLayerName1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.GetCurrentLayerName();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetCurrentLayerName2");
        return jni_string_return;
    }

    /**
     * Returns the linetypes defined in the open drawing. GetFileLinetype writes the same
     * jni_linetypes_return slot.
     */
    public LinetypeData[] GetDatabaseLinetype() {
        debugTool.i(TAG, "GetDatabaseLinetype1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_linetypes_return = JNIMethodCall.GetDatabaseLinetype();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetDatabaseLinetype2");
        return jni_linetypes_return;
    }

    /**
     * Lists the linetypes defined in the file at filePath; unlike GetDatabaseLinetype, it reads
     * from a file instead of the open drawing.
     */
    public LinetypeData[] GetFileLinetype(String filePath) {
        debugTool.i(TAG, "GetFileLinetype1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_linetypes_return = JNIMethodCall.GetFileLinetype(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", filePath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetFileLinetype2");
        return jni_linetypes_return;
    }

    /**
     * Returns the current file name through the instance JNI object, via jni_string_return.
     */
    public String GetFileName() {
        debugTool.i(TAG, "GetFileName1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = m_JNIMethodCall.GetFileName();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetFileName2");
        return jni_string_return;
    }

    /**
     * Reads the native last-error code. The slot it fills is the same jni_int_return that every
     * int-returning method writes.
     */
    public int GetLastErrorCode() {
        debugTool.i(TAG, "GetLastErrorCode1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.GetLastErrorCode();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetLastErrorCode");
        return jni_int_return;
    }

    /**
     * Returns the native grip state of notes as an int, through the shared int slot.
     */
    public int GetNoteGripState() {
        debugTool.i(TAG, "GetNoteGripState1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.GetNoteGripState();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetNoteGripState2");
        return jni_int_return;
    }

    /**
     * Returns whether notes are shown, through the shared boolean slot.
     */
    public boolean GetNoteVisibility() {
        debugTool.i(TAG, "GetNoteVisibility1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.GetNoteVisibility();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetNoteVisibility2");
        return jni_bool_return;
    }

    /**
     * Sends a symbol type code and a candidate name, and returns the native int verdict through
     * jni_int_return.
     */
    public int GetSymbolNameIsVaild(int type, String name) {
        debugTool.i(TAG, "GetSymbolNameIsVaild1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.GetSymbolNameIsVaild(msg.getData().getInt("1"), msg.getData().getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", type);
        data.putString("2", name);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetSymbolNameIsVaild2");
        return jni_int_return;
    }

    /**
     * Passes a String array to native and returns its int result. The array goes into the Bundle
     * as one entry, under key "1".
     */
    public int GetSynchronizeCurrentInfo(String[] wholeImgName) {
        debugTool.i(TAG, "GetSynchronizeCurrentInfo");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.GetSynchronizeCurrentInfo(msg.getData().getStringArray("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putStringArray("1", wholeImgName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetSynchronizeCurrentInfo");
        return jni_int_return;
    }

    /**
     * Reads a named system variable as a double. The name is the only Bundle entry, and the value
     * comes back through jni_double_return.
     */
    public double GetSysVarDouble(String varName) {
        debugTool.i(TAG, "GetSysVarDouble1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_double_return = JNIMethodCall.GetSysVarDouble(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetSysVarDouble2");
        return jni_double_return;
    }

    /**
     * Int counterpart of GetSysVarDouble: same key layout, result returned through jni_int_return.
     */
    public int GetSysVarInt(String varName) {
        debugTool.i(TAG, "getSysVarInt1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.GetSysVarInt(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "getSysVarInt2");
        return jni_int_return;
    }

    /**
     * Triggers the static native call for the view-tag command's view data; this method itself
     * returns nothing to the caller.
     */
    public void GetViewTagCmdViewData() {
        debugTool.i(TAG, "GetViewTagCmdViewData1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.GetViewTagCmdViewData();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetViewTagCmdViewData2");
        return;
    }

    /**
     * Returns the external-reference list through jni_xrefitems_return, which only this method
     * writes.
     */
    public XrefItem[] GetXrefInfo() {
        debugTool.i(TAG, "GetXrefInfo");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_xrefitems_return = JNIMethodCall.GetXrefInfo();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "GetXrefInfo2");
        return jni_xrefitems_return;
    }

    /**
     * Queues native application setup on the loop thread through the instance JNI object.
     */
    public void InitAndoidApplication() {
        debugTool.i(TAG, "InitAndoidApplication1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.InitAndoidApplication();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "InitAndoidApplication2");
        return;
    }

    /**
     * Returns the int result of m_JNIMethodCall.InitS1_c, run on the loop thread.
     */
    public int InitS1_c() {
        debugTool.i(TAG, "InitS1_c1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.InitS1_c();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "InitS1_c2");
        return jni_int_return;
    }

    /**
     * Returns an int taken straight from native through jni_int_return; it is not turned into a
     * boolean here.
     */
    public int IsDrawImmediately() {
        debugTool.i(TAG, "IsDrawImmediately1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.IsDrawImmediately();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "IsDrawImmediately2");
        return jni_int_return;
    }

    /**
     * Boolean query through the static native call. Like the other is/has queries, it shares
     * jni_bool_return.
     */
    public boolean IsDwgViewNormal() {
        debugTool.i(TAG, "IsDwgViewNormal1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.IsDwgViewNormal();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "IsDwgViewNormal2");
        return jni_bool_return;
    }

    /**
     * Returns whether measurement results are shown; SetMeasureResultVisibility sets the same
     * state through its own message.
     */
    public boolean IsMeasureResultVisibility() {
        debugTool.i(TAG, "IsMeasureResultVisibility");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.IsMeasureResultVisibility();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "IsMeasureResultVisibility2");
        return jni_bool_return;
    }

    /**
     * Returns whether the note file has changed, through the shared boolean slot.
     */
    public boolean IsNoteFileModify() {
        debugTool.i(TAG, "IsNoteFileModify1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.IsNoteFileModify();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "IsNoteFileModify2");
        return jni_bool_return;
    }

    /**
     * Saves the drawing to dwgFename with the given version code and returns the native int
     * status. Name and version travel under keys "1" and "2".
     */
    public int JavaSaveDocument(String dwgFename, int dwgVersion) {
        debugTool.i(TAG, "JavaSaveDocument1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.JavaSaveDocument(msg.getData().getString("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", dwgFename);
        data.putInt("2", dwgVersion);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "JavaSaveDocument2");
        return jni_int_return;
    }

    public int JavaTest(int a, int b, int c) {
        return 0;
    }

    /**
     * Loads an extra drawing from filePathName through the instance JNI object and returns its int
     * result.
     */
    public int LoadAdditionDWG(String filePathName) {
        debugTool.i(TAG, "LoadAdditionDWG");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.LoadAdditionDWG(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", filePathName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "LoadAdditionDWG2");
        return jni_int_return;
    }

    /**
     * Opens a file and returns the native int result. The 64-bit systemId goes into the Bundle
     * with putLong, so, unlike CloseDocumented, it is not split into halves.
     */
    public int LoadOcfFile(long systemId, String fileName, int viewMagic, int parm1, int parm2) {
        debugTool.i(TAG, "LoadOcfFile1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.LoadOcfFile(msg.getData().getLong("1"), msg.getData()
                                .getString("2"), msg.getData().getInt("3"), msg.getData().getInt("4"),
                        msg.getData().getInt("5"));

            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putLong("1", systemId);
        data.putString("2", fileName);
        data.putInt("3", viewMagic);
        data.putInt("4", parm1);
        data.putInt("5", parm2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "LoadOcfFile2");
        return jni_int_return;
    }

    /**
     * Queues the instance call LoopCanEnd on the loop thread; no arguments or result.
     */
    public void LoopCanEnd() {
        debugTool.i(TAG, "LoopCanEnd1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.LoopCanEnd();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "LoopCanEnd2");
        return;
    }

    /**
     * Adds the listed files to the archive zipFileName and returns the native int status.
     */
    public int McP7ZipAddFileToZip(String zipFileName, String[] filePath) {
        debugTool.i(TAG, "McP7ZipAddFileToZip");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.McP7ZipAddFileToZip(msg.getData().getString("1"),
                        msg.getData().getStringArray("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", zipFileName);
        data.putStringArray("2", filePath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McP7ZipAddFileToZip2");
        return jni_int_return;
    }

    /**
     * Extracts an archive into outPath. The password is passed through unchanged; a null password
     * is stored as null and read back by getString as null.
     */
    public int McP7ZipExtract(String zipFilePath, String outPath, String password) {
        debugTool.i(TAG, "McP7ZipExtract");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.McP7ZipExtract(msg.getData().getString("1"),
                        msg.getData().getString("2"), msg.getData().getString("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", zipFilePath);
        data.putString("2", outPath);
        data.putString("3", password);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McP7ZipExtract2");
        return jni_int_return;
    }

    /**
     * Extracts only the named entries; the array of short names sits between outPath and the
     * password, under key "3".
     */
    public int McP7ZipExtractItem(String zipFilePath, String outPath, String[] shortname, String password) {
        debugTool.i(TAG, "McP7ZipExtractItem");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.McP7ZipExtractItem(msg.getData().getString("1"),
                        msg.getData().getString("2"), msg.getData().getStringArray("3"), msg.getData().getString("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", zipFilePath);
        data.putString("2", outPath);
        data.putStringArray("3", shortname);
        data.putString("4", password);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McP7ZipExtractItem2");
        return jni_int_return;
    }

    /**
     * Returns whether the archive needs a password, through the shared boolean slot.
     */
    public boolean McP7ZipHasPassword(String zipFileName) {
        debugTool.i(TAG, "McP7ZipHasPassword");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.McP7ZipHasPassword(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", zipFileName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McP7ZipHasPassword2");
        return jni_bool_return;
    }

    /**
     * Returns a single FileListItem describing the archive's contents, through
     * jni_fileItem_return, which only this method uses.
     */
    public FileListItem McP7ZipList(String zipFilePath) {
        debugTool.i(TAG, "McP7ZipList");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_fileItem_return = JNIMethodCall.McP7ZipList(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", zipFilePath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McP7ZipList2");
        return jni_fileItem_return;
    }

    /**
     * Formats an angle with two precision values. The angle is sent as its absolute value, so -0.5
     * formats the same as 0.5.
     */
    public String McdbAngleToString(double dAngle, int precision1, int precision2) {
        debugTool.i(TAG, "McdbAngleToString1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.McdbAngleToString(msg.getData().getDouble("1"),
                        msg.getData().getInt("2"), msg.getData().getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", Math.abs(dAngle));
        data.putInt("2", precision1);
        data.putInt("3", precision2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McdbAngleToString2");
        return jni_string_return;
    }

    /**
     * Like McdbAngleToString, but with an angle-format code under key "3", between the two
     * precision ints; the angle is again made non-negative.
     */
    public String McdbAngleToStringEx(double dAngle, int precision, int m_nAngFormat, int precision2) {
        debugTool.i(TAG, "McdbAngleToStringEx1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.McdbAngleToStringEx(msg.getData().getDouble("1"),
                        msg.getData().getInt("2"), msg.getData().getInt("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", Math.abs(dAngle));
        data.putInt("2", precision);
        data.putInt("3", m_nAngFormat);
        data.putInt("4", precision2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McdbAngleToStringEx2");
        return jni_string_return;
    }

    /**
     * Unlike the angle formatters, this sends the value with its sign, so -2.5 reaches native as
     * -2.5.
     */
    public String McdbDoubleToString(double dValue, int precision1, int precision2) {
        debugTool.i(TAG, "McdbDoubleToString1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = JNIMethodCall.McdbDoubleToString(msg.getData().getDouble("1"),
                        msg.getData().getInt("2"), msg.getData().getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", dValue);
        data.putInt("2", precision1);
        data.putInt("3", precision2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "McdbDoubleToString2");
        return jni_string_return;
    }

    /**
     * Reaches native only when CADJniLoopWrap.boolSuccessLoad_SO is set; otherwise it returns true
     * at once without queuing anything.
     */
    public boolean OnCancelKeyWord() {
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {
                    jni_bool_return = m_JNIMethodCall.OnCancelKeyWord();
                }

            };
            Message msg = handle.obtainMessage();
            handle.jnisendMessage(msg);
            return jni_bool_return;
        }
        // The caller also gets this true when the library flag is off, so true alone does not show
        // that native handled the cancel.
        return true;
    }

    /**
     * Gated on the same library flag; when it is off, the method does nothing and sends no
     * message.
     */
    public void OnCancelSelect() {
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {
                    m_JNIMethodCall.OnCancelSelect();
                }

            };
            Message msg = handle.obtainMessage();
            handle.jnisendMessage(msg);
        }
        return;
    }

    /**
     * Clears the native selection only when the library flag is set; otherwise it returns without
     * queuing.
     */
    public void OnClearSelection() {
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {
                    m_JNIMethodCall.OnClearSelection();
                }

            };
            Message msg = handle.obtainMessage();
            handle.jnisendMessage(msg);
        }
        return;
    }

    /**
     * Not gated on the library flag, unlike OnClickCommandKeyWord. The command code travels in
     * arg1, and the boolean result comes back through jni_bool_return.
     */
    public boolean OnClickCommand(int command) {
        debugTool.i(TAG, "OnClickCommand1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.OnClickCommand(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = command;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnClickCommand2");
        return jni_bool_return;
    }

    /**
     * Gated version of a keyword click: with the flag off it returns true without sending; with
     * the flag on it returns the native boolean.
     */
    public boolean OnClickCommandKeyWord(int command) {
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {
                    jni_bool_return = m_JNIMethodCall.OnClickCommandKeyWord(msg.arg1);
                }

            };
            Message msg = handle.obtainMessage();
            msg.arg1 = command;
            handle.jnisendMessage(msg);
            return jni_bool_return;
        }
        return true;
    }

    /**
     * Queues the static native pattern search; it has no arguments and returns nothing.
     */
    public void OnCountPatternFind() {
        debugTool.i(TAG, "OnCountPatternFind1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnCountPatternFind();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnCountPatternFind2");
        return;
    }

    /**
     * Queues the north-direction step of the coordinate-dimension command; no arguments.
     */
    public void OnDimCoordCmdNorthDirection() {
        debugTool.i(TAG, "OnDimCoordCmdNorthDirection1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnDimCoordCmdNorthDirection();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnDimCoordCmdNorthDirection2");
        return;
    }

    /**
     * Runs a command string natively and returns whether native reported success, through
     * jni_bool_return.
     */
    public boolean OnExecuteCommand(String szCommand) {
        debugTool.i(TAG, "OnExecuteCommand1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.OnExecuteCommand(msg.getData().getString("1"));
                // The log line is written on the loop thread after the native call, so it records
                // the command together with its actual result.
                debugTool.i(TAG, "LAI LE:" + msg.getData().getString("1") + "," + jni_bool_return);
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", szCommand);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnExecuteCommand2");
        return jni_bool_return;
    }

    /**
     * The search options are ints, not booleans: nPlace, nMatchCase and nUseWildcards are
     * forwarded exactly as given, under keys "2" to "4".
     */
    public void OnFind(String szFindString, int nPlace, int nMatchCase, int nUseWildcards) {
        debugTool.i(TAG, "OnFind1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnFind(msg.getData().getString("1"), msg.getData().getInt("2"), msg
                        .getData().getInt("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", szFindString);
        data.putInt("2", nPlace);
        data.putInt("3", nMatchCase);
        data.putInt("4", nUseWildcards);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnFind2");
        return;
    }

    /**
     * Same gate as OnCancelKeyWord: with the library flag off it returns true without reaching
     * native.
     */
    public boolean OnFinishKeyWord() {
        if (CADJniLoopWrap.boolSuccessLoad_SO) {
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {
                    jni_bool_return = m_JNIMethodCall.OnFinishKeyWord();
                }

            };
            Message msg = handle.obtainMessage();
            handle.jnisendMessage(msg);
            return jni_bool_return;
        }
        return true;
    }

    /**
     * Forwards a double tap at (x, y); x goes under key "1" and y under key "2".
     */
    public void OnGestureDoubleTap(int x, int y) {
        debugTool.i(TAG, "OnGestureDoubleTap");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGestureDoubleTap(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGestureDoubleTap");
        return;
    }

    /**
     * Starts a pan at (x, y). Begin, change and end share this key layout, so native gets them in
     * the order they are sent.
     */
    public void OnGesturePanBegin(int x, int y) {
        debugTool.i(TAG, "OnGesturePanBegin");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePanBegin(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePanBegin");
        return;
    }

    /**
     * Reports an intermediate pan position with the same "1"/"2" key layout as the pan start.
     */
    public void OnGesturePanChange(int x, int y) {
        debugTool.i(TAG, "OnGesturePanChange");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePanChange(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePanChange");
        return;
    }

    /**
     * Ends the pan at (x, y); coordinates travel under keys "1" and "2".
     */
    public void OnGesturePanEnd(int x, int y) {
        debugTool.i(TAG, "OnGesturePanEnd");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePanEnd(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePanEnd");
        return;
    }

    /**
     * Starts a pinch with two touch points: the first point's x and y go under keys "1" and "2",
     * the second point's under "3" and "4".
     */
    public void OnGesturePinchBegin(int x1, int y1, int x2, int y2) {
        debugTool.i(TAG, "OnGesturePinchBegin");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePinchBegin(msg.getData().getInt("1"), msg.getData().getInt(
                        "2"), msg.getData().getInt("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x1);
        data.putInt("2", y1);
        data.putInt("3", x2);
        data.putInt("4", y2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePinchBegin");
        return;
    }

    /**
     * Same four-key layout as OnGesturePinchBegin, for each change of the two points.
     */
    public void OnGesturePinchChange(int x1, int y1, int x2, int y2) {
        debugTool.i(TAG, "OnGesturePinchChange");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePinchChange(msg.getData().getInt("1"), msg.getData().getInt(
                        "2"), msg.getData().getInt("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x1);
        data.putInt("2", y1);
        data.putInt("3", x2);
        data.putInt("4", y2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePinchChange");
        return;
    }

    /**
     * Ends the pinch; no coordinates are sent.
     */
    public void OnGesturePinchEnd() {
        debugTool.i(TAG, "OnGesturePinchEnd");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePinchEnd();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePinchEnd");
        return;
    }

    /**
     * Starts a long press at (x, y), keyed "1" and "2".
     */
    public void OnGesturePressBegin(int x, int y) {
        debugTool.i(TAG, "OnGesturePressBegin");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePressBegin(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePressBegin");
        return;
    }

    /**
     * Reports the moving press point with the same key layout.
     */
    public void OnGesturePressChange(int x, int y) {
        debugTool.i(TAG, "OnGesturePressChange");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePressChange(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePressChange");
        return;
    }

    /**
     * Ends the press at (x, y).
     */
    public void OnGesturePressEnd(int x, int y) {
        debugTool.i(TAG, "OnGesturePressEnd");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGesturePressEnd(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGesturePressEnd");
        return;
    }

    /**
     * Hides the toolbar and forwards a single tap at (x, y) to native.
     */
    public void OnGestureTap(int x, int y) {
        debugTool.i(TAG, "OnGestureTap");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnGestureTap(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        // Runs on the caller's thread before the message is built. CADFilesActivity.m_instance is
        // static; if it is null, this line throws and the tap never reaches native.
        CADFilesActivity.m_instance.hideToolbar();
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnGestureTap");
        return;
    }

    /**
     * Switches to layout nLayout, passed in arg1, and returns the native int result.
     */
    public int OnLayout(int nLayout) {
        debugTool.i(TAG, "OnLayout1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.OnLayout(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = nLayout;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnLayout2");
        return jni_int_return;
    }

    /**
     * Cancels the meter with a 64-bit id. It uses the same high/low split as CloseDocumented
     * because the id travels in the two int args.
     */
    public void OnMeterCancel(long LSId) {
        debugTool.i(TAG, "OnMeterCancel1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // The mask keeps a negative low half from setting the upper 32 bits. For LSId 5,
                // arg1 is 0 and arg2 is 5, which rebuilds 5. For LSId -1, arg1 and arg2 are both
                // -1, and masking gives 0xFFFFFFFF OR'd with the high half, which rebuilds -1.
                long LSdouId = (((long) msg.arg1) << 32) | (msg.arg2 & 0xFFFFFFFFL);
                m_JNIMethodCall.OnMeterCancel(LSdouId);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = (int) (LSId >> 32);
        msg.arg2 = (int) LSId;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnMeterCancel2");
        return;
    }

    /**
     * Mixes int, long, String and long[] in one Bundle. putLong and putLongArray keep full 64-bit
     * ids, so nothing is split here.
     */
    public void OnNoteFind(int attitude, long basePntId, long objId, String meterName, long[] meterIdArray) {
        debugTool.i(TAG, "OnNoteFind");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnNoteFind(msg.getData().getInt("1"), msg.getData().getLong("2"), msg
                        .getData().getLong("3"), msg.getData().getString("4"), msg.getData()
                        .getLongArray("5"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", attitude);
        data.putLong("2", basePntId);
        data.putLong("3", objId);
        data.putString("4", meterName);
        data.putLongArray("5", meterIdArray);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnNoteFind2");
        return;
    }

    /**
     * Replaces matches with szReplaceString; nReplaceType is forwarded as an int under key "2".
     */
    public void OnReplace(String szReplaceString, int nReplaceType) {
        debugTool.i(TAG, "OnReplace1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnReplace(msg.getData().getString("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", szReplaceString);
        data.putInt("2", nReplaceType);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnReplace2");
        return;
    }

    /**
     * Unlike most methods here, it writes no log lines. SetSysVarInt calls the same static
     * OnSaveState directly inside its own handler.
     */
    public void OnSaveState() {
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnSaveState();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        return;
    }

    /**
     * Forwards a timer event id through arg1 to the static native OnTimer.
     */
    public void OnTimer(int nIDEvent) {
        debugTool.i(TAG, "OnTimer1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.OnTimer(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = nIDEvent;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnTimer2");
        return;
    }

    /**
     * Sends five ints: flags, x and y of the first point, then flags and x of the second point,
     * under keys "1" to "5" in that order.
     */
    public boolean OnTouch2Message(int nFlags1, int point1X, int point1Y, int nFlags2, int point2X) {
        debugTool.i(TAG, "OnTouch2Message1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.OnTouch2Message(msg.getData().getInt("1"), msg.getData()
                        .getInt("2"), msg.getData().getInt("3"), msg.getData().getInt("4"), msg.getData()
                        .getInt("5"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nFlags1);
        data.putInt("2", point1X);
        data.putInt("3", point1Y);
        data.putInt("4", nFlags2);
        data.putInt("5", point2X);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnTouch2Message2");
        return jni_bool_return;
    }

    /**
     * Sends flags, two point values and a time value as four ints; the boolean result comes back
     * through jni_bool_return.
     */
    public boolean OnTouchMessage(int nFlags, int point1, int Point2, int dbtime) {
        debugTool.i(TAG, "OnTouchMessage1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.OnTouchMessage(msg.getData().getInt("1"), msg.getData()
                        .getInt("2"), msg.getData().getInt("3"), msg.getData().getInt("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nFlags);
        data.putInt("2", point1);
        data.putInt("3", Point2);
        data.putInt("4", dbtime);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnTouchMessage2");
        return jni_bool_return;
    }

    /**
     * The zoom speed is a float stored with putFloat under key "3" and read back with getFloat.
     * Reading it with getDouble would return the default 0.0.
     */
    public boolean OnTouchZoomMessage(int x, int y, float zoomSpeed) {
        debugTool.i(TAG, "OnTouchZoomMessage1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.OnTouchZoomMessage(msg.getData().getInt("1"), msg
                        .getData().getInt("2"), msg.getData().getFloat("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", x);
        data.putInt("2", y);
        data.putFloat("3", zoomSpeed);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "OnTouchZoomMessage2");
        return jni_bool_return;
    }

    /**
     * Queues playback of the current voice note; no arguments or result.
     */
    public void PlayCurrentVoiceNote() {
        debugTool.i(TAG, "PlayCurrentVoiceNote1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.PlayCurrentVoiceNote();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "PlayCurrentVoiceNote2");
        return;
    }

    /**
     * Returns a string the native side gives for a pre-read of the file's thumbnail, through
     * jni_string_return.
     */
    public String PreReadThumbnailPic(String filename) {
        debugTool.i(TAG, "PreReadThumbnailPic1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_string_return = m_JNIMethodCall.PreReadThumbnailPic(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", filename);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "PreReadThumbnailPic2");
        return jni_string_return;
    }

    /**
     * Passes the JSON text to native unchanged; it is not parsed on the Java side.
     */
    public void PushSynchronizeMsg(String jsonStr) {
        debugTool.i(TAG, "PushSynchronizeMsg");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.PushSynchronizeMsg(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", jsonStr);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "PushSynchronizeMsg2");
        return;
    }

    /**
     * Queues a native refresh of notes; no arguments.
     */
    public void RefreshNote() {
        debugTool.i(TAG, "RefreshNote");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.RefreshNote();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "RefreshNote2");
        return;
    }

    /**
     * Passes a note id string to the static native call, which removes the note's picture path.
     */
    public void RomeveNotePicturePath(String vocieBarID) {
        debugTool.i(TAG, "RomeveNotePicturePath");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.RomeveNotePicturePath(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", vocieBarID);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "RomeveNotePicturePath2");
        return;
    }

    /**
     * The colour travels as a plain int in arg1 and reaches the instance call SetBgColor
     * unchanged.
     */
    public void SetBgColor(int bgColor) {
        debugTool.i(TAG, "SetBgColor1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetBgColor(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = bgColor;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetBgColor2");
        return;
    }

    /**
     * Sends the attribute strings as one array under key "1".
     */
    public void SetBlockAttribute(String[] attribute) {
        debugTool.i(TAG, "ExportBlockToDwg");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetBlockAttribute(msg.getData().getStringArray("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putStringArray("1", attribute);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "ExportBlockToDwg2");
        return;
    }

    /**
     * Sends the permission flag as a Bundle boolean under key "1".
     */
    public void SetCanModifyOthersNote(boolean canModify) {
        debugTool.i(TAG, "SetSynchronizeOperator");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCanModifyOthersNote(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", canModify);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCanModifyOthersNote2");
        return;
    }

    /**
     * Sends the distance mode as an int, then the length and angle values as doubles, under keys
     * "1" to "3".
     */
    public void SetChamferCmdParam(int nDistMode, double dcLenthCoord, double dcAngleCoord) {
        debugTool.i(TAG, "SetChamferCmdParam1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetChamferCmdParam(msg.getData().getInt("1"), msg.getData().getDouble(
                        "2"), msg.getData().getDouble("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nDistMode);
        data.putDouble("2", dcLenthCoord);
        data.putDouble("3", dcAngleCoord);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetChamferCmdParam2");
        return;
    }

    /**
     * Three int mode flags go under keys "1" to "3" in the native parameter order.
     */
    public void SetChamferOptions(int nDPMode, int nTrimMode, int nPolyMode) {
        debugTool.i(TAG, "SetChamferOptions1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetChamferOptions(msg.getData().getInt("1"), msg.getData().getInt("2"),
                        msg.getData().getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nDPMode);
        data.putInt("2", nTrimMode);
        data.putInt("3", nPolyMode);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetChamferOptions2");
        return;
    }

    /**
     * Forwards the by-boundary setting as an int under key "1".
     */
    public void SetCountBlockCmdCountByBoundray(int nByBounday) {
        debugTool.i(TAG, "SetCountBlockCmdCountByBoundray1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCountBlockCmdCountByBoundray(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nByBounday);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCountBlockCmdCountByBoundray2");
        return;
    }

    /**
     * Forwards the by-layer flag as a Bundle boolean.
     */
    public void SetCountBlockCmdCountByLayer(boolean bCountByLayer) {
        debugTool.i(TAG, "SetCountBlockCmdCountByLayer1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCountBlockCmdCountByLayer(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", bCountByLayer);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCountBlockCmdCountByLayer2");
        return;
    }

    /**
     * Forwards the ignore-same-position flag as a Bundle boolean.
     */
    public void SetCountBlockCmdIgnoreSamePosition(boolean bIgnoreSamePosition) {
        debugTool.i(TAG, "SetCountBlockCmdIgnoreSamePosition1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCountBlockCmdIgnoreSamePosition(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", bIgnoreSamePosition);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCountBlockCmdIgnoreSamePosition2");
        return;
    }

    /**
     * A flag and its threshold travel together, so native gets both in one call: the boolean under
     * "1" and the double under "2".
     */
    public void SetCountBlockCmdIgnoreScale(boolean bIgnoreScaleDif, double dScaleDifSet) {
        debugTool.i(TAG, "SetCountBlockCmdIgnoreScale1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCountBlockCmdIgnoreScale(msg.getData().getBoolean("1"), msg.getData()
                        .getDouble("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", bIgnoreScaleDif);
        data.putDouble("2", dScaleDifSet);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCountBlockCmdIgnoreScale2");
        return;
    }

    /**
     * Sets the current index of the pattern count through the static native call.
     */
    public void SetCountPatternCurrentIndex(int nCurrent) {
        debugTool.i(TAG, "SetCountPatternCurrentIndex1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCountPatternCurrentIndex(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nCurrent);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCountPatternCurrentIndex2");
        return;
    }

    /**
     * Sets the name used when a block is created.
     */
    public void SetCreateBlockName(String blkName) {
        debugTool.i(TAG, "SetCreateBlockName1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCreateBlockName(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", blkName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCreateBlockName2");
        return;
    }

    /**
     * Sets the current layer and returns the native int result through jni_int_return.
     */
    public int SetCurrentLayerName(String layerName) {
        debugTool.i(TAG, "SetCurrentLayerName1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.SetCurrentLayerName(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", layerName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCurrentLayerName2");
        return jni_int_return;
    }

    /**
     * Sets the current linetype by name and returns the native boolean result.
     */
    public boolean SetCurrentLinetype(String linetype) {
        debugTool.i(TAG, "SetCurrentLinetype");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.SetCurrentLinetype(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", linetype);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCurrentLinetype2");
        return jni_bool_return;
    }

    /**
     * The user id goes into the Bundle as a long, so all 64 bits arrive without splitting.
     */
    public void SetCurrentUserId(long userId) {
        debugTool.i(TAG, "SetCurrentUserId");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetCurrentUserId(msg.getData().getLong("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putLong("1", userId);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetCurrentUserId2");
        return;
    }

    /**
     * Sends the north reference point as two doubles, keyed "1" and "2".
     */
    public void SetDimCoordCmdAssignPoint(double dxnorth, double dynorth) {
        debugTool.i(TAG, "SetDimCoordCmdAssignPoint1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimCoordCmdAssignPoint(msg.getData().getDouble("1"), msg.getData()
                        .getDouble("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", dxnorth);
        data.putDouble("2", dynorth);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimCoordCmdAssignPoint2");
        return;
    }

    /**
     * Forwards the coordinate-system type as an int under key "1".
     */
    public void SetDimCoordCmdCoordinateSystem(int systemd_type) {
        debugTool.i(TAG, "SetDimCoordCmdCoordinateSystem1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimCoordCmdCoordinateSystem(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", systemd_type);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimCoordCmdCoordinateSystem2");
        return;
    }

    /**
     * Unlike the angle formatters, the north angle is sent with its sign kept.
     */
    public void SetDimCoordCmdNorthAngle(double dAngle) {
        debugTool.i(TAG, "SetDimCoordCmdNorthAngle1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimCoordCmdNorthAngle(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", dAngle);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimCoordCmdNorthAngle2");
        return;
    }

    /**
     * Forwards the precision value luprec as an int under key "1".
     */
    public void SetDimCoordCmdSetLuprec(int luprec) {
        debugTool.i(TAG, "SetDimCoordCmdSetLuprec1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimCoordCmdSetLuprec(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", luprec);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimCoordCmdSetLuprec2");
        return;
    }

    /**
     * Forwards the swap flag as a Bundle boolean.
     */
    public void SetDimCoordCmdSwapXY(boolean bSwap) {
        debugTool.i(TAG, "SetDimCoordCmdSwapXY1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimCoordCmdSwapXY(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", bSwap);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimCoordCmdSwapXY2");
        return;
    }

    /**
     * Sets a named dimension variable to a double; name under "1" and value under "2".
     */
    public void SetDimVarDouble(String varName, double varvalue) {
        debugTool.i(TAG, "SetDimVarDouble1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimVarDouble(msg.getData().getString("1"), msg.getData().getDouble(
                        "2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        data.putDouble("2", varvalue);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimVarDouble2");
        return;
    }

    /**
     * Int form of SetDimVarDouble with the same key layout.
     */
    public void SetDimVarInt(String varName, int varvalue) {
        debugTool.i(TAG, "SetDimVarInt1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimVarInt(msg.getData().getString("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        data.putInt("2", varvalue);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimVarInt2");
        return;
    }

    /**
     * String form: both the name and the value are strings, keyed "1" and "2".
     */
    public void SetDimVarStr(String varName, String varvalue) {
        debugTool.i(TAG, "SetDimVarStr1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDimVarStr(msg.getData().getString("1"), msg.getData().getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        data.putString("2", varvalue);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDimVarStr2");
        return;
    }

    /**
     * Forwards the division count as an int under key "1".
     */
    public void SetDivideNum(int nNum) {
        debugTool.i(TAG, "SetDivideNum1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetDivideNum(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nNum);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetDivideNum2");
        return;
    }

    /**
     * Mode travels in arg1, so no Bundle is built.
     */
    public void SetEditCmdMode(int nMode) {
        debugTool.i(TAG, "SetEditCmdMode1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetEditCmdMode(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = nMode;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetEditCmdMode2");
        return;
    }

    /**
     * Queues the select step of the edit command; no arguments.
     */
    public void SetEditCmdSelect() {
        debugTool.i(TAG, "SetEditCmdSelect1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetEditCmdSelect();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetEditCmdSelect2");
        return;
    }

    /**
     * Sets whether the document can be edited, through the instance JNI object.
     */
    public void SetEditable(boolean b) {
        debugTool.i(TAG, "SetEditable1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetEditable(msg.arg1 != 0);
            }

        };
        Message msg = handle.obtainMessage();
        // The flag is encoded as 1 or 0 in arg1, and the handler turns it back into a boolean with
        // arg1 != 0.
        msg.arg1 = b ? 1 : 0;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetEditable2");
        return;
    }

    /**
     * Passes the file name to the instance call SetFileName on the loop thread.
     */
    public void SetFileName(String sFileName) {
        debugTool.i(TAG, "SetFileName1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetFileName(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", sFileName);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFileName2");
        return;
    }

    /**
     * Forwards the fillet radius as a double under key "1".
     */
    public void SetFilletCmdParam(double radius) {
        debugTool.i(TAG, "SetFilletCmdParam1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetFilletCmdParam(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", radius);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFilletCmdParam2");
        return;
    }

    /**
     * Three int option flags go under keys "1" to "3".
     */
    public void SetFilletOptions(int nMode, int nTrimmode, int nPloymode) {
        debugTool.i(TAG, "SetFilletOptions1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetFilletOptions(msg.getData().getInt("1"), msg.getData().getInt("2"),
                        msg.getData().getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nMode);
        data.putInt("2", nTrimmode);
        data.putInt("3", nPloymode);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFilletOptions2");
        return;
    }

    /**
     * The find index travels in arg1.
     */
    public void SetFindIndex(int index) {
        debugTool.i(TAG, "SetFindIndex1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetFindIndex(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = index;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFindIndex2");
        return;
    }

    /**
     * Forwards the full-screen flag as a Bundle boolean.
     */
    public void SetFullScreen(boolean isFullScreen) {
        debugTool.i(TAG, "SetFullScreen1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetFullScreen(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", isFullScreen);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFullScreen2");
        return;
    }

    /**
     * The position code travels in arg1 to the instance call.
     */
    public void SetMagPos(int magPos) {
        debugTool.i(TAG, "SetMagPos1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetMagPos(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = magPos;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMagPos2");
        return;
    }

    /**
     * The size value travels in arg1 to the instance call.
     */
    public void SetMagSize(int magSize) {
        debugTool.i(TAG, "SetMagSize1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetMagSize(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = magSize;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMagSize2");
        return;
    }

    /**
     * Sets the font path through the static native setFontPath and returns its int result through
     * jni_int_return.
     */
    public int SetMcFontPath(String bigPath) {
        debugTool.i(TAG, "SetFontPath1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = JNIMethodCall.setFontPath(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", bigPath);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetFontPath2");
        return jni_int_return;
    }

    /**
     * Forwards the conversion type as an int under key "1".
     */
    public void SetMeasureConvetMode(int nConverType) {
        debugTool.i(TAG, "SetMeasureConvetMode1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetMeasureConvetMode(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nConverType);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMeasureConvetMode2");
        return;
    }

    /**
     * Same key layout as SetDimCoordCmdCoordinateSystem, but it goes to the measure command.
     */
    public void SetMeasureCoordCmdCoordinateSystem(int systemd_type) {
        debugTool.i(TAG, "SetMeasureCoordCmdCoordinateSystem1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetMeasureCoordCmdCoordinateSystem(msg.getData().getInt("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", systemd_type);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMeasureCoordCmdCoordinateSystem2");
        return;
    }

    /**
     * Sends the selection id and its value as two ints, keyed "1" and "2".
     */
    public void SetMeasureResultNameSelected(int selectId, int value) {
        debugTool.i(TAG, "SetMeasureResultNameSelected");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetMeasureResultNameSelected(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", selectId);
        data.putInt("2", value);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMeasureResultNameSelected2");
        return;
    }

    /**
     * Sends the result index and its value as two ints, keyed "1" and "2".
     */
    public void SetMeasureResultSelected(int index, int value) {
        debugTool.i(TAG, "SetMeasureResultSelected");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetMeasureResultSelected(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", index);
        data.putInt("2", value);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMeasureResultSelected2");
        return;
    }

    /**
     * Sets whether measurement results are shown; IsMeasureResultVisibility reads this state back.
     */
    public void SetMeasureResultVisibility(boolean visibility) {

        debugTool.i(TAG, "SetMeasureResultVisibility");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetMeasureResultVisibility(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", visibility);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetMeasureResultVisibility2");
        return;
    }

    /**
     * Forwards the current note id string under key "1".
     */
    public void SetNoteFindCurrentId(String camMarkId) {

        debugTool.i(TAG, "SetNoteFindCurrentId");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteFindCurrentId(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", camMarkId);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteFindCurrentId");
        return;
    }

    /**
     * Sends a note id and its comment text as two strings.
     */
    public void SetNotePictureComment(String camMarkId, String strRemark) {

        debugTool.i(TAG, "SetNotePictureComment");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNotePictureComment(msg.getData().getString("1"), msg.getData().getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", camMarkId);
        data.putString("2", strRemark);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNotePictureComment2");
        return;
    }

    /**
     * Sends a picture path with an int count, keyed "1" and "2".
     */
    public void SetNotePicturePath(String picturePath, int count) {

        debugTool.i(TAG, "SetNotePicturePath");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNotePicturePath(msg.getData().getString("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", picturePath);
        data.putInt("2", count);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNotePicturePath2");
        return;
    }

    /**
     * Forwards the note select mode as a Bundle boolean.
     */
    public void SetNoteSelectMode(boolean isSelect) {

        debugTool.i(TAG, "SetNoteSelectMode");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteSelectMode(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", isSelect);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteSelectMode2");
    }

    /**
     * Forwards the note text unchanged under key "1".
     */
    public void SetNoteTextContent(String strText) {

        debugTool.i(TAG, "SetNoteTextContent");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteTextContent(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", strText);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteTextContent2");
        return;
    }

    /**
     * Sends an int id and an int value for a note, keyed "1" and "2".
     */
    public void SetNoteValue(int objId, int nVal) {

        debugTool.i(TAG, "SetNoteValue");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteValue(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", objId);
        data.putInt("2", nVal);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteValue2");
    }

    /**
     * Sends the voice file path with its length as a double, keyed "1" and "2".
     */
    public void SetNoteViocePath(String strPath, double dVoiceLen) {

        debugTool.i(TAG, "SetNoteViocePath");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteViocePath(msg.getData().getString("1"), msg.getData().getDouble("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", strPath);
        data.putDouble("2", dVoiceLen);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteViocePath2");
    }

    /**
     * Sets note visibility; GetNoteVisibility reads this state back.
     */
    public void SetNoteVisibility(boolean visibility) {

        debugTool.i(TAG, "SetNoteVisibility");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetNoteVisibility(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", visibility);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetNoteVisibility2");
        return;
    }

    /**
     * Forwards the offset distance as a double under key "1".
     */
    public void SetOffsetCmdDist(double dDist) {
        debugTool.i(TAG, "SetOffsetCmdDist1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetOffsetCmdDist(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", dDist);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetOffsetCmdDist2");
        return;
    }

    /**
     * Sends the distance flag and the erase option as two ints.
     */
    public void SetOffsetCmdOptions(int nDistFlag, int nErase) {
        debugTool.i(TAG, "SetOffsetCmdOptions1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetOffsetCmdOptions(msg.getData().getInt("1"), msg.getData().getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", nDistFlag);
        data.putInt("2", nErase);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetOffsetCmdOptions2");
        return;
    }

    /**
     * The control mode bits travel in arg1 to the instance call.
     */
    public void SetOpenFileControl(int controlModes) {
        debugTool.i(TAG, "SetOpenFileControl1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetOpenFileControl(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = controlModes;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetOpenFileControl2");
    }

    /**
     * Forwards the display density as a float under the key "density".
     */
    public void SetScreenDensity(float density) {
        debugTool.i(TAG, "SetScreenDensity");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // This local density shadows the method parameter; the value used is the one read
                // back from the Bundle.
                float density = msg.getData().getFloat("density");
                m_JNIMethodCall.SetScreenDensity(density);
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putFloat("density", density);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetScreenDensity");
        return;
    }

    /**
     * The pick-first setting travels in arg1.
     */
    public void SetSelectionPickFirst(int pickfirst) {
        debugTool.i(TAG, "SetSelectionPickFirst");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSelectionPickFirst(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = pickfirst;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSelectionPickFirst2");

    }

    /**
     * The mode travels in arg1 to the static native call.
     */
    public void SetSimulatedMousePosMode(int mode) {
        debugTool.i(TAG, "setSimulatedMousePosMode1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSimulatedMousePosMode(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = mode;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "setSimulatedMousePosMode2");
        return;
    }

    /**
     * The count travels in arg1 to the instance call SetSsCount.
     */
    public void SetSsCount(int numbers) {
        debugTool.i(TAG, "SetSsCount1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.SetSsCount(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = numbers;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSsCount2");
        return;
    }

    /**
     * Forwards the laser-pen visibility as a Bundle boolean.
     */
    public void SetSynchronizeLaserPenVisibility(boolean visibility) {

        debugTool.i(TAG, "SetSynchronizeLaserPenVisibility");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSynchronizeLaserPenVisibility(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", visibility);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSynchronizeLaserPenVisibility2");
        return;
    }

    /**
     * Forwards the manage flag as a Bundle boolean.
     */
    public void SetSynchronizeManage(boolean isManage) {

        debugTool.i(TAG, "SetSynchronizeManage");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSynchronizeManage(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", isManage);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSynchronizeManage2");
        return;
    }

    /**
     * Forwards the operator flag as a Bundle boolean.
     */
    public void SetSynchronizeOperator(boolean isOperator) {

        debugTool.i(TAG, "SetSynchronizeOperator");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSynchronizeOperator(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", isOperator);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSynchronizeOperator2");
        return;
    }

    /**
     * Sets a named system variable to a double; unlike SetSysVarInt, it does not call OnSaveState
     * afterwards.
     */
    public void SetSysVarDouble(String varName, double varvalue) {
        debugTool.i(TAG, "SetSysVarDouble1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSysVarDouble(msg.getData().getString("1"), msg.getData().getDouble(
                        "2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        data.putDouble("2", varvalue);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetSysVarDouble2");
        return;
    }

    /**
     * Sets an int system variable and then calls OnSaveState within the same handler run.
     */
    public void SetSysVarInt(String varName, int varvalue) {
        debugTool.i(TAG, "setSysVarInt1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetSysVarInt(msg.getData().getString("1"), msg.getData().getInt("2"));
                // Running OnSaveState in the same handler call places it straight after the set on
                // the loop thread; dropping it would leave saving to a separate OnSaveState call.
                JNIMethodCall.OnSaveState();
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", varName);
        data.putInt("2", varvalue);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "setSysVarInt2");
        return;
    }

    /**
     * The index travels in arg1 to the static native call.
     */
    public void SetTextIncreaseIndex(int index) {

        debugTool.i(TAG, "SetTextIncreaseIndex1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetTextIncreaseIndex(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = index;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetTextIncreaseIndex2");
    }

    /**
     * Forwards the lock flag as a Bundle boolean.
     */
    public void SetViewTagCmdLockView(boolean bLock) {
        debugTool.i(TAG, "SetViewTagCmdLockView1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetViewTagCmdLockView(msg.getData().getBoolean("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putBoolean("1", bLock);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetViewTagCmdLockView2");
        return;
    }

    /**
     * Sends the view name, then centre x, centre y and height as doubles, under keys "1" to "4".
     */
    public void SetViewTagCmdViewData(String viewtablename, double CenterX, double CenterY, double height) {
        debugTool.i(TAG, "SetViewTagCmdViewData1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.SetViewTagCmdViewData(msg.getData().getString("1"), msg.getData()
                        .getDouble("2"), msg.getData().getDouble("3"), msg.getData().getDouble("4"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", viewtablename);
        data.putDouble("2", CenterX);
        data.putDouble("3", CenterY);
        data.putDouble("4", height);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "SetViewTagCmdViewData2");
        return;
    }

    /**
     * The match type travels in arg1.
     */
    public void StartMatchTextHeight(int type) {
        debugTool.i(TAG, "StartMatchTextHeight1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.StartMatchTextHeight(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = type;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "StartMatchTextHeight2");
        return;
    }

    /**
     * len is sent as its own int, not taken from colors.length, so native receives the array
     * together with whatever length the caller gave.
     */
    public void StatisticMeasureResultColor(int[] colors, int len) {
        debugTool.i(TAG, "StatisticMeasureResultColor");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.StatisticMeasureResultColor(msg.getData().getIntArray("1"), msg.getData()
                        .getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putIntArray("1", colors);
        data.putInt("2", len);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "StatisticMeasureResultColor2");
        return;
    }

    /**
     * Queues the instance call UpdateViewStyleData; no arguments or result.
     */
    public void UpdateViewStyleData() {
        debugTool.i(TAG, "UpdateViewStyleData1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.UpdateViewStyleData();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "UpdateViewStyleData2");
        return;
    }

    /**
     * Hands native the objects it needs to load a document and returns a long from native through
     * jni_long_return.
     */
    public long WillLoadDocument(Object displaySink, Object drawableDisplaySink, Object AndroidProxy,
                                 Object OpenFileCallBack, Object filePath) {
        debugTool.i(TAG, "WillLoadDocument1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // The five objects are read from mMap when the handler runs, in key order "1" to
                // "5", which matches the native parameter order.
                jni_long_return = m_JNIMethodCall.WillLoadDocument(mMap.get("1"), mMap.get("2"), mMap
                        .get("3"), mMap.get("4"), mMap.get("5"));
            }

        };
        Message msg = handle.obtainMessage();
        // Plain Objects cannot go into a Bundle, so all five arguments go through mMap. Clearing
        // it first removes a canvas or Runnable left by Draw2Device or packageCall.
        mMap.clear();
        mMap.put("1", displaySink);
        mMap.put("2", drawableDisplaySink);
        mMap.put("3", AndroidProxy);
        mMap.put("4", OpenFileCallBack);
        mMap.put("5", filePath);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "WillLoadDocument2");
        return jni_long_return;
    }

    /**
     * Queues a native zoom to extents through the instance JNI object.
     */
    public void ZoomExtend() {
        debugTool.i(TAG, "ZoomExtend1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.ZoomExtend();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "ZoomExtend2");
        return;
    }

    /**
     * Passes the expression string to the instance call exeLisp on the loop thread; no result
     * comes back.
     */
    public void exeLisp(String arg0) {
        debugTool.i(TAG, "exeLisp1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                m_JNIMethodCall.exeLisp(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", arg0);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "exeLisp2");
        return;
    }

    /**
     * Looks up colour number arg0, passed in arg1, and returns the ColorData through
     * jni_colordata_return, which only this method writes.
     */
    public ColorData getColor(int arg0) {
        debugTool.i(TAG, "getColor1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_colordata_return = JNIMethodCall.getColor(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = arg0;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "getColor2");
        return jni_colordata_return;
    }

    /**
     * Returns the current colour as a long, through the slot shared with GetBackColor.
     */
    public long getCurrentColor() {
        debugTool.i(TAG, "getCurrentColor1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_long_return = m_JNIMethodCall.getCurrentColor();

            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "getCurrentColor2");
        return jni_long_return;
    }

    /**
     * Returns the status string for a 64-bit progress id, split into two int args like
     * CloseDocumented.
     */
    public String getProgressStatus(long ProgressID) {
        debugTool.i(TAG, "getProgressStatus1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                // This local name shadows the parameter, and its value is rebuilt from the two
                // halves. For ProgressID 0x200000001, arg1 is 2 and arg2 is 1, giving (2 << 32) |
                // 1.
                long ProgressID = (((long) msg.arg1) << 32) | (msg.arg2 & 0xFFFFFFFFL);
                jni_string_return = m_JNIMethodCall.getProgressStatus(ProgressID);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = (int) (ProgressID >> 32);
        msg.arg2 = (int) ProgressID;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "getProgressStatus2");
        return jni_string_return;
    }

    /**
     * Returns whether a command is running, through the shared boolean slot.
     */
    public boolean hasCommandExecutingNow() {
        debugTool.i(TAG, "hasCommandExecutingNow1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.hasCommandExecutingNow();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "hasCommandExecutingNow2");
        return jni_bool_return;
    }

    /**
     * Returns the instance call's answer on whether the drawing is 3D.
     */
    public boolean is3DDwg() {
        debugTool.i(TAG, "is3DDwg1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.is3DDwg();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "is3DDwg2");
        return jni_bool_return;
    }

    /**
     * Returns the int result of isAppExist from the instance JNI object.
     */
    public int isAppExist() {
        debugTool.i(TAG, "isAppExist1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_int_return = m_JNIMethodCall.isAppExist();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "isAppExist2");
        return jni_int_return;
    }

    /**
     * Returns whether the current space is model space, through the shared boolean slot.
     */
    public boolean isModelSpace() {
        debugTool.i(TAG, "isModelSpace");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.isModelSpace();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "isModelSpace2");
        return jni_bool_return;
    }

    /**
     * Returns whether the open document is new, through the shared boolean slot.
     */
    public boolean isNewDoc() {
        debugTool.i(TAG, "isNewDoc1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.isNewDoc();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "isNewDoc2");
        return jni_bool_return;
    }

    /**
     * Returns the instance call isUpdate's boolean, through the shared boolean slot.
     */
    public boolean isUpdate() {
        debugTool.i(TAG, "isUpdate1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.isUpdate();
            }

        };
        Message msg = handle.obtainMessage();
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "isUpdate2");
        return jni_bool_return;
    }

    /**
     * Sends a layer name followed by four ints, under keys "1" to "5", and returns the native
     * boolean.
     */
    public boolean onLayer(String arg0, int arg1, int arg2, int arg3, int arg4) {
        debugTool.i(TAG, "onLayer1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onLayer(msg.getData().getString("1"), msg.getData()
                        .getInt("2"), msg.getData().getInt("3"), msg.getData().getInt("4"), msg.getData()
                        .getInt("5"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", arg0);
        data.putInt("2", arg1);
        data.putInt("3", arg2);
        data.putInt("4", arg3);
        data.putInt("5", arg4);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onLayer2");
        return jni_bool_return;
    }

    /**
     * Creates a layer from a name and an int, keyed "1" and "2", and returns the native boolean.
     */
    public boolean onLayerCreate(String arg0, int arg1) {
        debugTool.i(TAG, "onLayerCreate1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onLayerCreate(msg.getData().getString("1"), msg.getData()
                        .getInt("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", arg0);
        data.putInt("2", arg1);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onLayerCreate2");
        return jni_bool_return;
    }

    /**
     * Sends an int code and a String to the instance call onPanelInput.
     */
    public boolean onPanelInput(int arg0, String arg1) {
        debugTool.i(TAG, "onPanelInput1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onPanelInput(msg.getData().getInt("1"), msg.getData()
                        .getString("2"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", arg0);
        data.putString("2", arg1);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onPanelInput2");
        return jni_bool_return;
    }

    /**
     * The double array and the trailing int travel as separate keys, so native gets the count the
     * caller gave, not the array length.
     */
    public boolean onPanelInputDouble(int arg0, double[] arg1, int arg2) {
        debugTool.i(TAG, "onPanelInputDouble");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = JNIMethodCall.onPanelInputDouble(msg.getData().getInt("1"), msg
                        .getData().getDoubleArray("2"), msg.getData().getInt("3"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putInt("1", arg0);
        data.putDoubleArray("2", arg1);
        data.putInt("3", arg2);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onPanelInputDouble");
        return jni_bool_return;
    }

    /**
     * Forwards panel text to the static native call; no result.
     */
    public void onPanelInputString(String arg0) {
        debugTool.i(TAG, "onPanelInputString");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                JNIMethodCall.onPanelInputString(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", arg0);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onPanelInputString");
    }

    /**
     * The colour index travels in arg1, and the boolean result comes back through jni_bool_return.
     */
    public boolean onSetColor(int arg0) {
        debugTool.i(TAG, "onSetColor1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onSetColor(msg.arg1);
            }

        };
        Message msg = handle.obtainMessage();
        msg.arg1 = arg0;
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onSetColor2");
        return jni_bool_return;
    }

    /**
     * Forwards text unchanged and returns the native boolean.
     */
    public boolean onText(String arg0) {
        debugTool.i(TAG, "onText1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onText(msg.getData().getString("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putString("1", arg0);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onText2");
        return jni_bool_return;
    }

    /**
     * Forwards a text size as a double under key "1".
     */
    public boolean onTextSize(double arg0) {
        debugTool.i(TAG, "onTextSize1");
        CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
            @Override
            public void handleMessageWrap(Message msg) {
                jni_bool_return = m_JNIMethodCall.onTextSize(msg.getData().getDouble("1"));
            }

        };
        Message msg = handle.obtainMessage();
        Bundle data = new Bundle();
        data.putDouble("1", arg0);
        msg.setData(data);
        handle.jnisendMessage(msg);
        debugTool.i(TAG, "onTextSize");
        return jni_bool_return;
    }

    /**
     * Runs an arbitrary Runnable on the loop thread, so the work it does happens on the thread
     * that owns the native engine.
     */
    public void packageCall(Runnable aFunction) {
        try {
            debugTool.i(TAG, "packageCall1");
            CADJniHandleWrap handle = new CADJniHandleWrap(this.m_LoopThread.getLooper()) {
                @Override
                public void handleMessageWrap(Message msg) {

                    // A null Runnable is stored as a null map value, and this check then skips it
                    // instead of throwing.
                    if (mMap.get("1") != null) {
                        Runnable runnable = (Runnable) mMap.get("1");
                        runnable.run();
                    }
                }

            };
            Message msg = handle.obtainMessage();
            // Clearing then putting key "1" makes the handler run this call's Runnable, as long as
            // no other map-based call replaces the entry before it is handled.
            mMap.clear();
            mMap.put("1", aFunction);
            handle.jnisendMessage(msg);
            debugTool.i(TAG, "packageCall2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

}
