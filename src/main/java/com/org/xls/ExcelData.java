package com.org.xls;

import java.util.HashMap;

/**
 * One sheet as read by ExcelReader: its column and row counts, its cells keyed by "column,row",
 * and the file it came from.
 */
public class ExcelData {
	private int cols;
	private int rows;
	private HashMap<String, String> data;
	private String fileName;

	public ExcelData(int cols, int rows, HashMap<String, String> data, String fileName) {
		this.cols = cols;
		this.rows = rows;
		this.data = data;
		this.fileName = fileName;
	}

	public int getCols() {
		return cols;
	}

	public int getRows() {
		return rows;
	}

	public HashMap<String, String> getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}

}
