package org.selmeren.demo.sps;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The <code>RawDataForm</code> shows the raw values received for one tab of the
 * <code>SCSLocatorForm</code>: one row per node id with the readings of that node.
 */
public class RawDataForm extends JFrame
{

    private static final long serialVersionUID = 1L;

    /**
     * This is the table holding one row per node.
     */
    private DefaultTableModel rawDataTableModel;

    /**
     * RawDataForm Constructor.
     *
     * @param title The window title.
     */
    public RawDataForm(String title)
    {
        setTitle(title);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        rawDataTableModel = new DefaultTableModel();
        rawDataTableModel.addColumn("Node Id");
        getContentPane().add(new JScrollPane(new JTable(rawDataTableModel)));
        setSize(720, 250);
    }

    /**
     * This method shows the raw data of a tab: the map holds node id to its readings (int[]).
     * A null map shows an empty table.
     *
     * @param tabIndex
     * @param map
     */
    public void outputTabData(int tabIndex, HashMap map)
    {
        rawDataTableModel.setRowCount(0);

        if (map == null)
        {
            return;
        }

        Iterator iterator = map.keySet().iterator();

        while (iterator.hasNext())
        {
            Object id = iterator.next();
            int[] dataList = (int[])map.get(id);
            Object[] row = new Object[dataList.length + 1];
            row[0] = id;

            for (int i = 0; i < dataList.length; i++)
            {
                row[i + 1] = Integer.valueOf(dataList[i]);
            }

            while (rawDataTableModel.getColumnCount() < row.length)
            {
                rawDataTableModel.addColumn("Value " + rawDataTableModel.getColumnCount());
            }
            rawDataTableModel.addRow(row);
        }
    }
}
