/*
 * Swing table model that lists ServiceLocation objects, one per row. Columns 0 to 3 are read from
 * the location's URL, method name, sensor type and status.
 */
package org.selmeren.demo.sps;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.selmeren.util.ServiceLocation;

public class SCSLocationsTableModel extends AbstractTableModel {

	protected String[] columnNames;
	private List dataVector;

	public static final int URL_INDEX = 0;
	public static final int NAME_INDEX = 1;
	public static final int TYPE_INDEX = 2;
	public static final int STATUS_INDEX = 3;
	public static final int TEXTFIELD_INDEX = 4;

	public SCSLocationsTableModel(String[] columnNames) {
		this.columnNames = columnNames;
		dataVector = new Vector();
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public Object getValueAt(int row, int column) {
		ServiceLocation serviceLocation = (ServiceLocation)getDataVector().get(row);
		switch(column) {
			case URL_INDEX:
			return serviceLocation.getServiceUrl();

			case NAME_INDEX:
			return serviceLocation.getMethodName();

			case TYPE_INDEX:
			return serviceLocation.getSensorType();

			case STATUS_INDEX:
			return serviceLocation.getStatus();

			// Any other column, including TEXTFIELD_INDEX, gets a fresh plain Object, so columns
			// past the fourth show placeholders.
			default:
			System.out.println("Object...");
		        return new Object();
		}
	}

	public Object getRowObject(int row)
	{
		return getDataVector().get(row);
	}

	public int getRowCount() {
		return getDataVector().size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * True when the list holds at least one row, false when it is empty.
	 */
	public boolean hasEmptyRow() {
		if (getDataVector().size() == 0)
			return false;
		else
			return true;
	}

	public void addRow(ServiceLocation serviceLocation) {
		getDataVector().add(serviceLocation);
		// Tells listeners only about the appended last row, so the table updates that row alone.
		fireTableRowsInserted(getDataVector().size() - 1, getDataVector().size() - 1);
	}

	public List getDataVector() {
		return dataVector;
	}

	/**
	 * The list is used as given. Its elements must be ServiceLocation objects, or getValueAt
	 * throws ClassCastException.
	 */
	public void setDataVector(List dataVector) {
		this.dataVector = dataVector;
		fireTableDataChanged();
	}
}
