package org.selmeren.demo.sps;

import javax.swing.table.AbstractTableModel;

public class SCSQueryTableModel extends AbstractTableModel {
	/** Column headings available for the criteria table */
	private String[] columnNames;
	/**
	 * Stays null until getData() first runs.
	 */
	private Object[][] data;

	/**
	 * Constructor
	 * @see javax.swing.table.AbstractTableModel#AbstractTableModel()
	 */
	public SCSQueryTableModel(String[] columnNames) {
		super();
		this.columnNames = columnNames;
	}

	/**
	 * All cells of the table are editable
	 */
	public boolean isCellEditable(int row, int col) {
		// Every column index of zero or more is editable.
		if(col < 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Add additional row in the table
	 */
	public void addEmptyRow() {
		System.out.println("addEmptyRow---");

		// The new last row starts as "light", ">" and then empty strings.
		int rowSize = getData().length + 1;
		int colSize = columnNames.length;
		Object[][] temp = new Object[rowSize][colSize];

		for(int i = 0; i < data.length; i++) {
			for(int j = 0; j < data[i].length; j++) {
				temp[i][j] = data[i][j];
			}
		}

		temp[rowSize - 1][0] = "light";
		temp[rowSize - 1][1] = ">";

		for(int i = 2; i < colSize; i++) {
			temp[rowSize - 1][i] = "";
		}

		data = temp;
		fireTableRowsInserted(rowSize - 1, rowSize - 1);
	}

	/**
	 * Remove the last row from the table
	 */
	public void deleteLastRow() {
		// With one row this leaves zero rows. With zero rows the array size is -1 and
		// NegativeArraySizeException is thrown.
		int rowSize = data.length - 1;
		int colSize = columnNames.length;
		Object[][] temp = new Object[rowSize][colSize];

		for(int i = 0; i < data.length - 1; i++) {
			for(int j = 0; j < data[i].length; j++) {
				temp[i][j] = data[i][j];
			}
		}

		data = temp;
		fireTableRowsDeleted(rowSize, rowSize);
	}

	/**
	 * Set a value in the table
	 */
	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}

	/**
	 * Retrieves the number of rows from the table
	 */
	public int getRowCount() {
		return (getData()).length;
	}

	/**
	 * Retrieves the number of columns from the table
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Retrieves the value at the supplied index from the table
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return (getData())[rowIndex][columnIndex];
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public Object[][] getData() {
		if(data == null) {
			// The default row has one cell per column: "light", ">" and then empty strings.
			data = new Object[1][columnNames.length];
			data[0][0] = "light";
			data[0][1] = ">";
			for(int i = 2; i < columnNames.length; i++) {
				data[0][i] = "";
			}
		}
		return data;
	}

	/**
	 * Return the the column heading for the index passed in from the table
	 *
	 * @param column
	 *  The column index
	 *
	 * @return String
	 *  column heading
	 */
	public String getColumnName(int column) {
		return columnNames[column];
	}
}
