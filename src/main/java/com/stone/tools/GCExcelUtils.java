package com.stone.tools;

import android.content.Context;

import com.stone.app.model.CADMeasureRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes measure records as a sheet that spreadsheet programs open (Excel 2003 XML). initExcel
 * fixes a file's sheet name and header row; writeObjListToExcel writes the file with the rows.
 */
public class GCExcelUtils {

    private static final Map<String, String[]> headers = new HashMap<String, String[]>();
    private static final Map<String, String> sheetNames = new HashMap<String, String>();

    public static void initExcel(String fileName, String sheetName, String[] titles) {
        headers.put(fileName, titles);
        sheetNames.put(fileName, sheetName);
    }

    private static String escape(String text) {
        if (text == null)
            return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void appendRow(StringBuilder sb, String... cells) {
        sb.append("<Row>");
        for (String cell : cells) {
            sb.append("<Cell><Data ss:Type=\"String\">").append(escape(cell)).append("</Data></Cell>");
        }
        sb.append("</Row>\n");
    }

    /**
     * Rows: number and length for a two-column sheet; name, area and perimeter (type 1) or name,
     * area and length (other types; the records hold it as their perimeter) for a three-column
     * sheet. True when the file was written.
     */
    public static boolean writeObjListToExcel(Context context, String fileName, int type, List<CADMeasureRecord> list) {
        String[] titles = headers.get(fileName);
        if (titles == null)
            titles = new String[0];
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n");
        sb.append("<Worksheet ss:Name=\"").append(escape(sheetNames.get(fileName))).append("\"><Table>\n");
        appendRow(sb, titles);
        if (list != null) {
            int index = 1;
            for (CADMeasureRecord record : list) {
                if (titles.length <= 2) {
                    appendRow(sb, String.valueOf(index), record.getLenth());
                } else if (type == 1) {
                    appendRow(sb, record.getName(), record.getArea(), record.getPerimeter());
                } else {
                    appendRow(sb, record.getName(), record.getArea(), record.getPerimeter());
                }
                index++;
            }
        }
        sb.append("</Table></Worksheet></Workbook>\n");
        return GCFileUtils.writeFileFromString(fileName, sb.toString());
    }
}
